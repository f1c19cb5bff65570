package com.dratavia.happykids.discovery;

class GeekRefreshHandler extends c.a.a.a.a.a_2 {
    final GeekPlayFragment mFragment;

    GeekRefreshHandler(GeekPlayFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void a(c.a.a.a.a.b_2 in) {
        mFragment.loadPage(0);
    }
}
