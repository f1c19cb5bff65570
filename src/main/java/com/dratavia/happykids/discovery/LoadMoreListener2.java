/*
 * Load-more callback that asks the TopTabFragment for the next page, using the size of its
 * discoveries list as the offset.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.SimpleCallback;

class LoadMoreListener2 implements SimpleCallback {

    final TopTabFragment fragment;

    LoadMoreListener2(TopTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.loadPage(fragment.discoveries.size());
    }
}
