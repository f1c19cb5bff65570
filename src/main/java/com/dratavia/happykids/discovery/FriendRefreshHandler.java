package com.dratavia.happykids.discovery;

class FriendRefreshHandler extends c.a.a.a.a.a_2 {
    final FriendPlayFragment mFragment;

    FriendRefreshHandler(FriendPlayFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void a(c.a.a.a.a.b_2 in) {
        mFragment.loadPage(0);
    }
}
