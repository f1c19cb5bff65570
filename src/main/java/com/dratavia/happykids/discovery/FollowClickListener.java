/*
 * Sends a follow request for the viewed person while the button shows the follow label.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class FollowClickListener implements View.OnClickListener {
    final PersonalDiscoveryFragment fragment;

    FollowClickListener(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        fragment.followPerson();
    }
}
