/*
 * Dismisses the BottomDialog given at construction when the view this listener is attached to is
 * tapped.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.widgets.BottomDialog;

class CancelClickListener implements View.OnClickListener {
    final DiscoveryDetailFragment2 fragment;
    final BottomDialog dialog;

    CancelClickListener(DiscoveryDetailFragment2 discoveryDetailFragment2, BottomDialog bottomDialog) {
        this.fragment = discoveryDetailFragment2;
        this.dialog = bottomDialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
