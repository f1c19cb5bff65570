/*
 * Runs 500 ms after a pull is released. It shows the updating text, stops the arrow spin, scrolls
 * back to the top, and after another 500 ms starts the data load through DelayedLoadRunnable.
 */
package com.dratavia.happykids.home;

import android.os.Handler;

class RefreshRunnable implements Runnable {
    final HomeRefreshHandler handler;

    RefreshRunnable(HomeRefreshHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        handler.listView.refreshText.setText("更新中");
        handler.listView.refreshArrow.clearAnimation();
        handler.listView.scrollBackToTop();
        // new Handler() binds to the current thread's looper. This run comes from a view post, so
        // that is the UI thread.
        new Handler().postDelayed(new DelayedLoadRunnable(this), 500);
    }
}
