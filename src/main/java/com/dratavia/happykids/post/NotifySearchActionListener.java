/*
 * Runs the follow-list filter when the keyboard's search action is pressed in the notify page's
 * key field.
 */
package com.dratavia.happykids.post;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class NotifySearchActionListener implements TextView.OnEditorActionListener {
    final PostDiscoveryNotifyActivity activity;

    NotifySearchActionListener(PostDiscoveryNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            activity.filterBySearchKey();
        }

        // Returning false leaves the event unconsumed, so the editor still applies its default
        // handling.
        return false;
    }
}
