/*
 * Marker implementation holding a GeekPlayFragment, passed as the list's video click listener.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.Marker;

class GeekVideoClickListener implements Marker {
    final GeekPlayFragment mFragment;

    GeekVideoClickListener(GeekPlayFragment fragment) {
        mFragment = fragment;
    }
}
