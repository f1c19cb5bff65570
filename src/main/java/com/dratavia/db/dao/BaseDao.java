package com.dratavia.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.dratavia.ahibernate.dao.AhibernateDao;

/**
 * The DAO under the name the stats and search-history code use; the work is in AhibernateDao.
 */
public class BaseDao<T> extends AhibernateDao<T>
{
	public BaseDao(SQLiteDatabase db)
	{
		super(db);
	}
}
