package com.dratavia.orm.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dratavia.ahibernate.dao.AhibernateDao;

/**
 * The DAO under the name the statistics storage uses; the work is in AhibernateDao.
 */
public class Dao<T> extends AhibernateDao<T>
{
	public Dao(SQLiteDatabase db)
	{
		super(db);
	}
}
