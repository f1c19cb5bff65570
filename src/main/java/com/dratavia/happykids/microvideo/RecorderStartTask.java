/*
 * Runnable that starts the record activity's media recorder and discards any exception that start
 * throws.
 */
package com.dratavia.happykids.microvideo;

class RecorderStartTask implements Runnable {
    final VideoRecordActivity activity;
    RecorderStartTask(VideoRecordActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        try {
            activity.mediaRecorder.start();
        } catch (Exception ignored) {
        }
    }
}
