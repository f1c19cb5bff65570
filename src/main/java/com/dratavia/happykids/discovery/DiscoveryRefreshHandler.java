/*
 * Pull-to-refresh handler that reloads from 0; onDiscoveriesLoaded then overwrites in place, or
 * replaces the list when the first id differs.
 */
package com.dratavia.happykids.discovery;

class DiscoveryRefreshHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {
    final DiscoveryFragment fragment;

    DiscoveryRefreshHandler(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        fragment.loadPage(0);
    }
}
