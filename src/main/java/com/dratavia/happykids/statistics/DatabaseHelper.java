/*
 * Opens the SQLite file kids.db at schema version 1 and, when the file is first created, builds
 * the StatisticItem table through TableUtils. A single shared helper is created lazily from the
 * application object.
 */
package com.dratavia.happykids.statistics;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dratavia.ahibernate.table.TableUtils;
import com.dratavia.happykids.HappyKidsApp;

public class DatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "kids.db";
    static DatabaseHelper mInstance;

    /**
     * 单例
     */
    public synchronized static DatabaseHelper getInstance() {
        // The method is synchronized on the class, so callers racing on the first call still
        // create only one helper.
        if (mInstance == null) {
            mInstance = new DatabaseHelper(HappyKidsApp.getInstance());        // 创建实例
        }
        return mInstance;
    }

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {

            TableUtils.createTable(db, true, StatisticItem.class);

        } catch (Exception e) {
            // A table-creation failure is only printed and onCreate returns normally, so no error
            // reaches the code that opened the database.
            e.printStackTrace();
        }
    }

    /**
     * The version is fixed at 1, so upgrades are never requested and this body stays empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
