/*
 * Live filter for the search box of ProductSearchActivity: on every text change it switches from
 * the results panel back to the history panel and rebuilds the visible history list from the full
 * source list.
 */
package com.dratavia.happykids.products;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dratavia.happykids.products.history.SeachHistoryItem;

import java.util.Iterator;

class SearchKeyTextWatcher implements TextWatcher
{
	final ProductSearchActivity activity;

	SearchKeyTextWatcher(ProductSearchActivity activity)
	{
		this.activity = activity;
	}

	public void afterTextChanged(Editable paramEditable) {}

	public void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3) {}

	public void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
	{
		// The clear-history button shows only while the box is empty, so it disappears as soon as
		// the user types a filter.
		if (activity.et_search_key.getText().length() == 0) {
			activity.btn_clear_search_history.setVisibility(View.VISIBLE);
		} else {
			activity.btn_clear_search_history.setVisibility(View.GONE);
		}
		activity.ll_history.setVisibility(View.VISIBLE);
		activity.ll_search.setVisibility(View.GONE);
		// With no source entries the filtered list is left as it is and nothing is redrawn.
		if (activity.mSearchHistoryListSource.size() > 0)
		{
			activity.mSearchHistoryList.clear();
			Iterator<SeachHistoryItem> localIterator = activity.mSearchHistoryListSource.iterator();
			while (localIterator.hasNext())
			{
				SeachHistoryItem localSeachHistoryItem = localIterator.next();
				// Case-sensitive substring match; e.g. "ab" keeps "cab" but not "AB", and an empty
				// box keeps every entry.
				if (localSeachHistoryItem.getKey().contains(activity.et_search_key.getText().toString())) {
					activity.mSearchHistoryList.add(localSeachHistoryItem);
				}
			}
			activity.refreshHistoryViews();
		}
	}
}
