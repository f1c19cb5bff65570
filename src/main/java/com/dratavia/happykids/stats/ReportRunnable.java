/*
 * Task posted by scheduleFlush that opens the reporting socket connection when it runs.
 */
package com.dratavia.happykids.stats;

class ReportRunnable implements Runnable {
    final StatsReporter owner;

    ReportRunnable(StatsReporter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.connectClient();
    }
}
