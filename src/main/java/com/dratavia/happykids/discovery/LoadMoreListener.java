/*
 * Loads the next page of discoveries, starting at counts, the number of items the fragment already
 * holds.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.SimpleCallback;

class LoadMoreListener implements SimpleCallback {
    final PersonalDiscoveryFragment fragment;

    LoadMoreListener(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {
        fragment.loadDiscoveries(fragment.counts);
    }
}
