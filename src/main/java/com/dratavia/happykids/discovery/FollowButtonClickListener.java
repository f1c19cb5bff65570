/*
 * Installed after a successful follow, so tapping the button again opens the unfollow confirmation
 * dialog.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class FollowButtonClickListener implements View.OnClickListener {
    final FollowResultCallback parent;

    FollowButtonClickListener(FollowResultCallback owner) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.showUnfollowDialog();
    }
}
