/*
 * Pull-to-refresh handler that reloads FriendPlayFragment from offset 0, so the first page is
 * replaced or overwritten.
 */
package com.dratavia.happykids.discovery;

class FriendRefreshHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {
    final FriendPlayFragment mFragment;

    FriendRefreshHandler(FriendPlayFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout in) {
        mFragment.loadPage(0);
    }
}
