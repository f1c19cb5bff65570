/*
 * Click handler for a search-history row: it reads the SeachHistoryItem stored as the view's tag,
 * puts its key in the search box with the cursor at the end, and runs a search for that key.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.happykids.products.history.SeachHistoryItem;

class HistoryItemClickListener 
implements View.OnClickListener
{
  HistoryItemClickListener(ProductSearchActivity activity) {
	  this.activity = activity;
	  }
  
  final ProductSearchActivity activity;
  
  public void onClick(View paramView)
  {
    SeachHistoryItem item = (SeachHistoryItem)paramView.getTag();
    activity.et_search_key.setText(item.getKey());
    activity.et_search_key.setSelection(item.getKey().length());
    activity.search(item.getKey());//输入搜索
  }
}
