/*
 * Builds the where map that matches history rows whose search_value equals the item's key. It also
 * keeps the helper and the item it was built from.
 */
package com.dratavia.happykids.products.history;

import java.util.HashMap;

class SearchValueWhere extends HashMap<String, String> {

    final SearchHistoryDbHelper helper;
    final SeachHistoryItem item;

    SearchValueWhere(SearchHistoryDbHelper helper, SeachHistoryItem item) {
        this.helper = helper;
        this.item = item;
        put("search_value", item.getKey());

    }
}
