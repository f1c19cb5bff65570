/*
 * Runs the actual home data reload: it reaches the list view through the refresh runnable's
 * handler and requests all sections for the current header.
 */
package com.dratavia.happykids.home;

class DelayedLoadRunnable implements Runnable {
    final RefreshRunnable runnable;

    DelayedLoadRunnable(RefreshRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() {
        runnable.handler.listView.requestData(runnable.handler.listView.adapter.getHeader());
    }
}
