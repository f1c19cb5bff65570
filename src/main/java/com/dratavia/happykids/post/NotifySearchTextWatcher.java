package com.dratavia.happykids.post;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the follow list as the search key is typed. An empty key shows the whole list again and
 * hides the cancel button; any other key shows cancel and filters by nickname.
 */
class NotifySearchTextWatcher implements TextWatcher {

    final PostDiscoveryNotifyActivity activity;

    NotifySearchTextWatcher(PostDiscoveryNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() == 0) {
            activity.resetList();
            activity.et_search_cancel.setVisibility(View.GONE);
        } else {
            activity.et_search_cancel.setVisibility(View.VISIBLE);
            activity.filterBySearchKey();
        }
    }
}
