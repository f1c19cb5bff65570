/*
 * Load-more callback for the discovery list: it requests the page starting at the current list
 * size, so new results land after the last row.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.SimpleCallback;

class DiscoveryLoadMoreListener implements SimpleCallback {
    final DiscoveryFragment fragment;

    DiscoveryLoadMoreListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPage(fragment.discoveries.size());
    }
}
