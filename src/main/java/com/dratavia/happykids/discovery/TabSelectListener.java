/*
 * Pull-to-refresh handler that calls the TopTabFragment's loadPage(0) when a refresh begins.
 */
package com.dratavia.happykids.discovery;

class TabSelectListener extends in.srain.cube.views.ptr.PtrDefaultHandler {

    final TopTabFragment fragment;

    TabSelectListener(TopTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout tab) {
        fragment.loadPage(0);
    }
}
