/*
 * Closes the channel search activity by finishing it when the bound view is clicked.
 */
package com.dratavia.happykids.products;

import android.view.View;

class CloseSearchClickListener implements View.OnClickListener {
    final ChannelSearchActivity activity;

    CloseSearchClickListener(ChannelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
