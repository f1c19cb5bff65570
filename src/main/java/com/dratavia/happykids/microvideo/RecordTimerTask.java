/*
 * Timer task that increments recorderTime on the timer thread, then posts a RecordProgressUpdater
 * to the UI thread to show the new count.
 */
package com.dratavia.happykids.microvideo;

import java.util.TimerTask;

class RecordTimerTask extends TimerTask {
    final VideoRecordActivity activity;

    RecordTimerTask(VideoRecordActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        activity.recorderTime++;
        activity.runOnUiThread(new RecordProgressUpdater(this));
    }
}
