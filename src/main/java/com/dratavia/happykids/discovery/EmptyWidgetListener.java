/*
 * A Marker implementation that only holds a TopTabFragment and adds no methods.
 */
package com.dratavia.happykids.discovery;

class EmptyWidgetListener implements com.dratavia.happykids.widgets.Marker {

    final TopTabFragment fragment;

    EmptyWidgetListener(TopTabFragment fragment) {
        this.fragment = fragment;
    }
}
