/*
 * Pull-to-refresh handler that reloads GeekPlayFragment from offset 0.
 */
package com.dratavia.happykids.discovery;

class GeekRefreshHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {
    final GeekPlayFragment mFragment;

    GeekRefreshHandler(GeekPlayFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout in) {
        mFragment.loadPage(0);
    }
}
