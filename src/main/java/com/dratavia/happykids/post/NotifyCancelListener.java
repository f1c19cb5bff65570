/*
 * Handles the cancel button beside the notify page's search field: it empties the key, toggles the
 * soft keyboard and shows the unfiltered follow list again.
 */
package com.dratavia.happykids.post;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class NotifyCancelListener implements View.OnClickListener {
    final PostDiscoveryNotifyActivity activity;

    NotifyCancelListener(PostDiscoveryNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.et_search_key.setText("");
        ((InputMethodManager) activity.mContext.getSystemService(activity.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        // Runs after the text is cleared, so the adapter goes back to the full list.
        activity.resetList();


    }
}
