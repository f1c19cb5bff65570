/*
 * Dialog button handler that wipes the search history from the database and from both in-memory
 * lists of ProductSearchActivity, then redraws the history views, hides the history panel and
 * closes the dialog.
 */
package com.dratavia.happykids.products;

import android.content.DialogInterface;
import android.view.View;

class ConfirmClearHistoryListener
  implements DialogInterface.OnClickListener
{
  ConfirmClearHistoryListener(ProductSearchActivity activity) {
	  this.activity = activity;
	  }
  
  final ProductSearchActivity activity;
  
  public void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    activity.mDbHelper.deleteSearchHistoryBatch();
    // Both the full source list and the filtered list are cleared, so a later filter pass in the
    // text watcher finds nothing to bring back.
    activity.mSearchHistoryListSource.clear();
    activity.mSearchHistoryList.clear();
    activity.refreshHistoryViews();
    activity.ll_history.setVisibility(View.GONE);
    paramDialogInterface.dismiss();
  }
}
