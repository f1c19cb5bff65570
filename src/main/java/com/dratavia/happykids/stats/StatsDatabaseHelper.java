/*
 * Opens the local kids.db database and creates or extends the action table. getInstance keeps one
 * helper built from the application context. The version passed on the first call is used, and
 * later versions are ignored. onCreate builds the table from ActionRecord's annotations, and
 * onUpgrade adds the actionType and period columns.
 */
package com.dratavia.happykids.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.dratavia.db.util.TableUtils;
import com.dratavia.happykids.HappyKidsApp;

public class StatsDatabaseHelper extends SQLiteOpenHelper {

	static StatsDatabaseHelper instance;

	public StatsDatabaseHelper(Context context, int version) {
		super(context, "kids.db", null, version);
	}

	public static synchronized StatsDatabaseHelper getInstance(int version) {
		if (instance == null) {
			instance = new StatsDatabaseHelper(HappyKidsApp.getContext(), version);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		try {
			TableUtils.createTable(sqLiteDatabase, true, ActionRecord.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Both columns are added in one try block, so an exception from the first ALTER skips the
		// second.
		if (newVersion > oldVersion) {
			try {
				sqLiteDatabase.execSQL("alter table dratavia_kids_statistic add column actionType");
				sqLiteDatabase.execSQL("alter table dratavia_kids_statistic add column period");
				Log.d("DatabaseHelper", "oldVersion: " + oldVersion + " , newVersion: " + newVersion);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
