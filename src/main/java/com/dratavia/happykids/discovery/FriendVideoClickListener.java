/*
 * Marker implementation holding a FriendPlayFragment, handed to the list view as its video click
 * listener.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.Marker;

class FriendVideoClickListener implements Marker {
    final FriendPlayFragment mFragment;

    FriendVideoClickListener(FriendPlayFragment fragment) {
        mFragment = fragment;
    }
}
