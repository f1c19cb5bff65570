/*
 * Only dismisses the detail activity's share dialog when tapped; it reloads nothing itself.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final KidsTryDetailActivity activity;

    ReloadClickListener(KidsTryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.dismissShareDialog();
    }
}
