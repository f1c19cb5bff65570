/*
 * Closes the share popup through the fragment's dismissSharePopup when the attached view is
 * tapped.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class SharePopupCloseListener implements View.OnClickListener {
    final DiscoveryDetailFragment2 fragment;

    SharePopupCloseListener(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissSharePopup();
    }
}
