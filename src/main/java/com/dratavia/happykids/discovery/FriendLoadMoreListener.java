/*
 * Load-more callback that asks FriendPlayFragment for the next page, using the current list size
 * as the offset so the new items land after the last held item.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.SimpleCallback;

class FriendLoadMoreListener implements SimpleCallback {
    final FriendPlayFragment mFragment;

    FriendLoadMoreListener(FriendPlayFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        mFragment.loadPage(mFragment.mDiscoveries.size());
    }
}
