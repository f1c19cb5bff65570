/*
 * Scroll listener that MockListView installs on itself to log scrolling. Each onScroll logs the
 * first visible position. While position 0 is at the top, it also logs the first child's window
 * coordinates, screen coordinates and top offset.
 */
package com.dratavia.happykids.mocks;

import android.widget.AbsListView;

import com.dratavia.widgets.Logger;

class ListScrollLogger implements AbsListView.OnScrollListener {
    /**
     * Children are read from this stored list rather than from the view argument of onScroll.
     */
    final MockListView listView;
    ListScrollLogger(MockListView listView) {
        this.listView = listView;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        Logger.debug(MockListView.TAG, "firstVisibleItem location  : " + firstVisibleItem);

        // The child count check guards getChildAt(0), which has nothing to return on an empty
        // list.
        if(listView.getChildCount() > 0  && firstVisibleItem == 0)
        {
            int[] location = new int[2];
            listView.getChildAt(0).getLocationInWindow(location);
            Logger.debug(MockListView.TAG, "firstVisibleItem location in window : " + location[0] + " , " + location[1]);
            // The same array is reused, so location is overwritten with screen coordinates before
            // the second log line.
            listView.getChildAt(0).getLocationOnScreen(location);
            Logger.debug(MockListView.TAG, "firstVisibleItem location in window : " + location[0] + " , " + location[1]);
            Logger.debug(MockListView.TAG, "getTop : " + listView.getChildAt(0).getTop());
        }
    }
}
