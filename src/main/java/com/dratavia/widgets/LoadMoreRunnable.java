/*
 * Calls the adapter's onLoadMore when run; the scroll listener posts it with a 250 ms delay.
 */
package com.dratavia.widgets;

class LoadMoreRunnable implements Runnable {
    final LoadMoreScrollListener listener;

    LoadMoreRunnable(LoadMoreScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.adapter.onLoadMore();
    }
}
