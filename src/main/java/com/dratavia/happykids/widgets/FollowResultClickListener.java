/*
 * Lets the user follow again after a successful unfollow. The click reaches the list view, holder
 * and person through the unfollow dialog listener and calls followPerson with them.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

class FollowResultClickListener implements android.view.View.OnClickListener {
    final UnfollowResultCallback unfollowResultCallback;

    FollowResultClickListener(UnfollowResultCallback unfollowResultCallback) {
        this.unfollowResultCallback = unfollowResultCallback;
    }

    @Override
    public void onClick(View view) {
        unfollowResultCallback.unfollowDialogListener.listView.followPerson(unfollowResultCallback.unfollowDialogListener.holder, unfollowResultCallback.unfollowDialogListener.person);
    }
}
