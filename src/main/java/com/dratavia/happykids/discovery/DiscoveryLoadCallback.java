/*
 * Receives the Discovery for the detail fragment and binds the page header when the loaded data
 * passes the fragment's existence check.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.ptapi.TypedCallback;

class DiscoveryLoadCallback extends TypedCallback<Discovery> {
    final DiscoveryDetailFragment2 fragment;

    DiscoveryLoadCallback(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    @Override
    public void onResult(boolean isCached, boolean isSuccess, Discovery data) {
        if (!fragment.isAdded()) {
            return;
        }
        if (!isSuccess) {
            // A failed load counts as a deletion only when nothing was loaded before; a failed
            // refresh keeps the discovery already shown.
            if (fragment.discovery == null) {
                fragment.onDiscoveryDeleted();
            }
            return;
        }
        fragment.discovery = data;
        // The new data is stored first, and bindHeader runs only when checkDiscoveryExists accepts
        // it.
        if (fragment.checkDiscoveryExists()) {
            fragment.bindHeader();
        }
    }
}
