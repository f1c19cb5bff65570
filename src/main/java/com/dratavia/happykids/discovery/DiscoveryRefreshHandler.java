package com.dratavia.happykids.discovery;

/**
 * Each pull reloads from offset 0, which the fragment treats as a refresh.
 */
class DiscoveryRefreshHandler extends c.a.a.a.a.a_2 {
    final DiscoveryFragment fragment;

    DiscoveryRefreshHandler(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(c.a.a.a.a.b_2 frame) {
        fragment.loadPage(0);
    }
}
