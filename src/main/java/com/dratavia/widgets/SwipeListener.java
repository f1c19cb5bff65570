package com.dratavia.widgets;

/**
 * Told by PTDeleteListView when a swiped row has settled, with the row's adapter position and
 * whether its delete area is now open.
 */
public interface SwipeListener {
    void onSwipeStateChanged(int position, boolean open);
}
