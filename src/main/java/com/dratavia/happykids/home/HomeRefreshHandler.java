/*
 * Drives the home page's pull-to-refresh header. While pulling, it switches the hint text and
 * rotates the arrow with the distance; on release, it spins the arrow and posts RefreshRunnable to
 * start the reload half a second later.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.widgets.RefreshHandler;

/**
 * 首页下拉刷新头部的处理
 */
class HomeRefreshHandler implements RefreshHandler {
    final HomeListView listView;

    HomeRefreshHandler(HomeListView listView) {
        this.listView = listView;
    }


    @Override
    public View getHeaderView() {
        return listView.refreshView;
    }

    @Override
    public void onHeaderMoved(int scrollY) {
        // The text reads pull-down-to-refresh until the pull reaches the header's height, then
        // release-to-refresh. The arrow turns one degree per pixel, so a 90 px pull means 90
        // degrees.
        if (scrollY < listView.refreshView.getHeight()) {
            listView.refreshText.setText("下拉以刷新");
        } else {
            listView.refreshText.setText("释放以刷新");
        }
        listView.refreshArrow.setRotation(scrollY);
    }

    @Override
    public void onRefresh() {
        listView.refreshArrow.startAnimation(listView.rotateAnimation);
        // After 500 ms, RefreshRunnable shows the updating text and schedules the data load.
        listView.postDelayed(new RefreshRunnable(this), 500);
    }

}
