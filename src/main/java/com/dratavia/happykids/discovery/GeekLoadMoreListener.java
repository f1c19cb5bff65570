/*
 * Load-more callback that asks GeekPlayFragment for the next page, using the current list size as
 * the offset so results append after the last item.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.SimpleCallback;

class GeekLoadMoreListener implements SimpleCallback {
    final GeekPlayFragment mFragment;

    GeekLoadMoreListener(GeekPlayFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void run() {
        mFragment.loadPage(mFragment.mDiscoveries.size());
    }
}
