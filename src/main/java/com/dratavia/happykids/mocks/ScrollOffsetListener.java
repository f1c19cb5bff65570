/*
 * Callback that MockListView invokes with its vertical scroll offset each time it computes that
 * offset.
 */
package com.dratavia.happykids.mocks;

interface ScrollOffsetListener {

    void onScrollOffsetChanged(int offset);
}
