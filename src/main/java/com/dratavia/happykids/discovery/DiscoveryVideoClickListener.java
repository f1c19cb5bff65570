/*
 * Keeps the fragment that created it and is given to the discovery list as its video click
 * listener.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.Marker;

class DiscoveryVideoClickListener implements Marker{
    final DiscoveryFragment fragment;

    DiscoveryVideoClickListener(DiscoveryFragment fragment) {
        this.fragment = fragment;
    }
}
