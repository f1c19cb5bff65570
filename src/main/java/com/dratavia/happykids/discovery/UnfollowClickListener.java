/*
 * Installed for the mutual-follow state ("2"); a tap opens the unfollow confirmation dialog.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class UnfollowClickListener implements View.OnClickListener {
    final PersonalDiscoveryFragment fragment;

    UnfollowClickListener(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        fragment.showUnfollowDialog();
    }
}
