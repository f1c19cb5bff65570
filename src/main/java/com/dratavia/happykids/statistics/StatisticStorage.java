/*
 * Wraps a writable SQLite database from StatsDatabaseHelper and a Dao for ActionRecord rows. The
 * constructor opens the database, builds the Dao and creates the ActionRecord table, so an
 * instance is ready for save or for queries through getDao as soon as it exists.
 */
package com.dratavia.happykids.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dratavia.happykids.stats.ActionRecord;
import com.dratavia.happykids.stats.StatsDatabaseHelper;
import com.dratavia.orm.dao.Dao;
import com.dratavia.orm.util.TableUtils;

/**
 * 数据存储
 */
public class StatisticStorage {


    private Context context;
    private StatsDatabaseHelper dbHelper;
    private SQLiteDatabase database;
    private Dao<ActionRecord> dao;

    public StatisticStorage(Context context) {
        this.context = context;
        this.dbHelper = StatsDatabaseHelper.getInstance(2);
        this.database = dbHelper.getWritableDatabase();
        this.dao = new Dao<>(database);
        // Table creation errors are printed and swallowed, so construction still returns an
        // instance even if the table could not be created.
        try {
            TableUtils.createTable(database, true, ActionRecord.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passes the record straight to the Dao and returns its insert result unchanged.
     */
    public int save(ActionRecord record) {
        return dao.insert(record);
    }

    public Dao<ActionRecord> getDao() {
        return dao;
    }
}
