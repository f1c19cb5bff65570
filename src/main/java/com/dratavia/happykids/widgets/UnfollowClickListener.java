/*
 * Click handler set after a successful follow. It reuses the follow callback's list view, holder
 * and person to show the invite dialog.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

class UnfollowClickListener implements android.view.View.OnClickListener {
    final FollowToggleCallback followToggleCallback;

    UnfollowClickListener(FollowToggleCallback followToggleCallback) {
        this.followToggleCallback = followToggleCallback;
    }

    @Override
    public void onClick(View view) {
        followToggleCallback.listView.showInviteDialog(followToggleCallback.holder, followToggleCallback.person);
    }
}
