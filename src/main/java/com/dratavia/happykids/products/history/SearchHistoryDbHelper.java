/*
 * Stores and removes product search history in the table named by TABLE_NAME, through a BaseDao
 * over the shared stats database. The constructor opens a writable database and creates the table
 * for SeachHistoryItem, so an instance can be used as soon as it is built. Adding first looks the
 * keyword up through SearchValueWhere, so each keyword is stored once. The delete methods either
 * clear the whole table or remove rows by id or by a column-value map.
 */
package com.dratavia.happykids.products.history;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dratavia.db.dao.BaseDao;
import com.dratavia.db.util.TableUtils;
import com.dratavia.happykids.stats.StatsDatabaseHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description : 搜索历史
 */
public class SearchHistoryDbHelper {
    public final static String TABLE_NAME = "dratavia_kids_product_search_history";

    private Context mContext;
    private StatsDatabaseHelper mDatabaseHelper;
    private SQLiteDatabase mSQLiteDatabase;
    private BaseDao<SeachHistoryItem> mDao;

    public SearchHistoryDbHelper(Context context) {
        this.mContext = context;
        mDatabaseHelper = StatsDatabaseHelper.getInstance(2);
        mSQLiteDatabase = mDatabaseHelper.getWritableDatabase();
        mDao = new BaseDao<>(mSQLiteDatabase);
        // A failure here is printed and swallowed, so the constructor still finishes with the DAO
        // ready.
        try {
            TableUtils.createTable(mSQLiteDatabase, true, SeachHistoryItem.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加
     */
    public int addSearchHistoryItem(SeachHistoryItem item) {
        // Inserts only when no row already has the same search_value. Adding "lego" twice stores
        // one row, and the second call returns 0 instead of the insert result.
        if (querySeachHistoryListByWhere(new SearchValueWhere(this, item)).size() == 0) {
            return mDao.insert(item);
        }
        return 0;
    }

    /**
     * 查询
     */
    public List<SeachHistoryItem> querySeachHistoryListByWhere(Map<String, String> item) {
        // The map's entries are passed to the DAO as the where clause, and the results are ordered
        // by the id column.
        return mDao.queryByWhere(SeachHistoryItem.class,item,"id",true);
    }

    /**
     * 清空
     */
    public void deleteSearchHistoryBatch() {
        // Removes every row in the history table.
        String sql = "delete from dratavia_kids_product_search_history";
        mDao.execSql(sql);
    }

    /**
     * 批量删除
     */
    public void deleteSearchHistoryBatch(ArrayList<SeachHistoryItem> items) {
        // A null or empty list does nothing. Otherwise the ids are joined with commas: ids 3, 7
        // and 9 give "where id in(3,7,9)".
        if (items != null && items.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < items.size(); i++) {
                builder.append(items.get(i).getId());
                if (i < items.size() -1){
                    builder.append(",");
                }
            }
            String sql = "delete from " + TABLE_NAME + " where id in(" + builder + ")";
            mDao.execSql(sql);
        }
    }

    /**
     * 删除
     */
    public void deleteSearchHistoryItem(Map<String, String> where) {
        mDao.deleteByWhere(SeachHistoryItem.class, where);
    }
}
