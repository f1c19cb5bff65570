/*
 * A click handler that, for any clicked view, dismisses the share popup of the given
 * DiscoveryDetailFragment.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final DiscoveryDetailFragment fragment;

    ReloadClickListener(DiscoveryDetailFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    public void onClick(View view) {
        this.fragment.dismissSharePopup();
    }
}
