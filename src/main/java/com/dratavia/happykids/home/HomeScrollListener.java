/*
 * Pauses auto-scrolling of the product and top carousels while the home list moves, and resumes it
 * when the list settles. Any state other than idle, such as dragging or settling, turns both off
 * through HomeListView's toggle methods. Reaching idle turns both back on.
 */
package com.dratavia.happykids.home;

import android.support.v7.widget.RecyclerView;

class HomeScrollListener extends RecyclerView.OnScrollListener {

    final HomeListView listView;

    HomeScrollListener(HomeListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            listView.toggleProductScroll(true);
            listView.toggleBannerScroll(true);
        } else {
            listView.toggleProductScroll(false);
            listView.toggleBannerScroll(false);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }
}
