/*
 * Editor action listener for the search box that handles no actions itself.
 */
package com.dratavia.happykids;

import android.view.KeyEvent;
import android.widget.TextView;

class SearchEditorActionListener implements TextView.OnEditorActionListener {
    final InviteSearchFragment fragment;

    SearchEditorActionListener(final InviteSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returning false leaves every action, including the search key, to the editor's default
        // handling.
        return false;
    }
}
