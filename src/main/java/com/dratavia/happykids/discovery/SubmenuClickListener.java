/*
 * Opens the detail fragment's submenu popup when the attached view is tapped.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class SubmenuClickListener implements View.OnClickListener {
    final DiscoveryDetailFragment2 fragment;

    SubmenuClickListener(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    @Override
    public void onClick(View v) {
        fragment.showSubmenuPopup();
    }
}
