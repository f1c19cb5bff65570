/*
 * Closes the try detail screen when tapped by finishing its activity.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final KidsTryDetailActivity activity;

    CloseClickListener(KidsTryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
