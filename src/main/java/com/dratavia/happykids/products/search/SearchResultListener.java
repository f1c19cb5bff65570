/*
 * Receives taps on search results from ItemClickListener and load-more counts from
 * SearchResultAdapter.
 */
package com.dratavia.happykids.products.search;

import com.dratavia.happykids.pojo.ProductSearchResult;

public interface SearchResultListener {
    void onItemSelected(ProductSearchResult result);

    void onCountChanged(int count);
}
