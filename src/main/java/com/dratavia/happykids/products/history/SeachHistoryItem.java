/*
 * Maps one saved product-search keyword to a row of the search history table, keeping the keyword
 * in column search_value and its creation time in create_time. The key accessors read and write
 * search_value. The one-argument constructor stamps create_time with the current epoch
 * milliseconds as text.
 */
package com.dratavia.happykids.products.history;

import com.dratavia.ahibernate.annotation.Column;
import com.dratavia.ahibernate.annotation.Id;
import com.dratavia.ahibernate.annotation.Table;

import java.io.Serializable;

/**
 * Description :搜索记录实体
 */
@Table(name = SearchHistoryDbHelper.TABLE_NAME)
public class SeachHistoryItem implements Serializable{

    public SeachHistoryItem() {
    }

    public SeachHistoryItem(String key) {
        setKey(key);
        setCreate_time(String.valueOf(System.currentTimeMillis()));
    }

    @Id
    private Long id;

    public String getCreate_time() {
        return create_time;
    }

    /**
     * Unboxes the Long id, so id must be set first. The batch delete in SearchHistoryDbHelper
     * reads row ids through here.
     */
    public long getId() {
        return id;
    }

    public String getKey() {
        return search_value;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setKey(String key) {
        this.search_value = key;
    }

    @Column(name = "search_value")
    private String search_value;

    @Column(name = "create_time")
    private String create_time;
}
