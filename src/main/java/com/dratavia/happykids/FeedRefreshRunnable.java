/*
 * Refreshes the main feed, then reposts itself to repeat every 10 seconds.
 */
package com.dratavia.happykids;

class FeedRefreshRunnable implements Runnable {
    final MainActivity activity;

    FeedRefreshRunnable(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.GetFeed();
        // 10000 ms is 10 seconds. The loop keeps running until this runnable is removed from the
        // handler.
        this.activity.handler.postDelayed(this, 10000L);
    }
}
