/*
 * Retry callback for the loading view that re-runs the activity's onResume, repeating its loading
 * state and star request.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.ActionCallback;

class HotDaRetryListener implements ActionCallback {
    final LookForPeopleActivity mActivity;

    HotDaRetryListener(LookForPeopleActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onAction() {
        mActivity.onResume();
    }
}
