/*
 * Single access point to the action table. The constructor opens the writable database through
 * StatsDatabaseHelper at version 2, wraps it in a BaseDao and creates the table from ActionRecord.
 * insertAction adds rows, updateAction deletes the rows that match a column map, and getDao
 * exposes the DAO for queries.
 */
package com.dratavia.happykids.stats;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dratavia.db.dao.BaseDao;
import com.dratavia.db.util.TableUtils;

import java.util.Map;

public class StatsStore {

	private static StatsStore instance;
	private Context context;
	private StatsDatabaseHelper helper;
	private BaseDao<ActionRecord> dao;
	private SQLiteDatabase database;

	private StatsStore(Context context) {
		this.context = context;
		helper = StatsDatabaseHelper.getInstance(2);
		database = helper.getWritableDatabase();
		dao = new BaseDao<ActionRecord>(database);
		try {
			TableUtils.createTable(database, true, ActionRecord.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static StatsStore getInstance() {
		if (instance == null) {
			// A null context is passed; the helper takes its context from HappyKidsApp instead.
			instance = new StatsStore(null);
		}
		return instance;
	}

	public int insertAction(ActionRecord actionRecord) {
		return dao.insert(actionRecord);
	}

	/**
	 * Deletes rather than updates: StatsReporter passes {"id": record id} to remove a sent record.
	 */
	public void updateAction(Map<String, String> params) {
		dao.delete(ActionRecord.class, params);
	}

	public BaseDao<ActionRecord> getDao() {
		return dao;
	}
}
