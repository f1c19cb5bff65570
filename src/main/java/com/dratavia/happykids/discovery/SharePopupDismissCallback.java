/*
 * Dismisses the fragment's sharePopup directly when an operation reports completion through
 * CompleteCallback.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.CompleteCallback;

class SharePopupDismissCallback implements CompleteCallback {
    final DiscoveryDetailFragment2 fragment;

    SharePopupDismissCallback(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    @Override
    public void onComplete() {
        fragment.sharePopup.dismiss();
    }
}
