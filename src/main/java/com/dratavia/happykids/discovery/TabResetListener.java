/*
 * Pull-to-refresh handler that reloads the TopTabFragment's topic list from offset 0 when a
 * refresh begins.
 */
package com.dratavia.happykids.discovery;

class TabResetListener extends in.srain.cube.views.ptr.PtrDefaultHandler {

    final TopTabFragment fragment;

    TabResetListener(TopTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout tab) {
        fragment.topicList.loadPage(0);
    }
}
