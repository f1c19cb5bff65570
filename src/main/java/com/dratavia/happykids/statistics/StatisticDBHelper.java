/*
 * Gives create, read, update and delete access to StatisticItem rows through an AhibernateDao
 * bound to the writable database of StatsDatabaseHelper. The constructor opens that database,
 * builds the DAO, and tries to create the StatisticItem table. Rows are selected with maps from
 * column name to string value.
 */
package com.dratavia.happykids.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dratavia.ahibernate.dao.AhibernateDao;
import com.dratavia.ahibernate.table.TableUtils;
import com.dratavia.happykids.stats.StatsDatabaseHelper;

import java.util.List;
import java.util.Map;

public class StatisticDBHelper {
    private Context mContext;

    private StatsDatabaseHelper mDatabaseHelper;
    private SQLiteDatabase mSQLiteDatabase;
    private AhibernateDao<StatisticItem> mDao;

    public StatisticDBHelper(Context ctx) {
        mContext = ctx;
        // The helper instance is fetched with argument 2. Because the database is opened in the
        // constructor, creating this object can be expensive.
        mDatabaseHelper = StatsDatabaseHelper.getInstance(2);
        mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
        mDao = new AhibernateDao<StatisticItem>(mSQLiteDatabase);
        try {
            // This runs on every construction; a failure here is printed and ignored, so the
            // helper is still usable if the table already exists.
            TableUtils.createTable(mSQLiteDatabase, true, StatisticItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<StatisticItem> getStatisticItemByWhere(Map<String, String> where) {
        // The where map is passed straight to queryList; StatisticService calls the DAO directly
        // with a null filter to read every stored row.
        return mDao.queryList(StatisticItem.class, where);
    }

    public int addStatisticItem(StatisticItem sample) {
        return mDao.insert(sample);
    }

    public void updateStatisticItem(StatisticItem sample, Map<String, String> where) {
        mDao.update(sample, where);
    }

    public void deleteStatisticItem(Map<String, String> where) {
        // StatisticService deletes one row at a time with a singleton map of id to the row's id as
        // a string.
        mDao.delete(StatisticItem.class, where);
    }

    /**
     * Exposes the shared DAO so StatisticService can run queries that these wrappers do not cover.
     */
    public AhibernateDao<StatisticItem> getDao(){
        return mDao;
    }
}
