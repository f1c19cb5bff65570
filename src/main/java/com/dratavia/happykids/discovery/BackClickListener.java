/*
 * Click handler that closes the given LookForPeopleActivity by calling its finish method.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final LookForPeopleActivity mActivity;

    BackClickListener(LookForPeopleActivity activity) {
        mActivity = activity;
    }

    @Override
    public void onClick(View v) {
        mActivity.finish();
    }
}
