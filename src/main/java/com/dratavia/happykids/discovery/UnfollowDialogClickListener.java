/*
 * Installed for the one-way followed state ("3"); like UnfollowClickListener, a tap opens the
 * unfollow confirmation dialog.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class UnfollowDialogClickListener implements View.OnClickListener {
    final PersonalDiscoveryFragment fragment;

    UnfollowDialogClickListener(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View v) {
        fragment.showUnfollowDialog();
    }
}
