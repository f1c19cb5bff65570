/*
 * Runs on the UI thread after each timer tick, copying recorderTime into the progress bar and
 * stopping recording once the count reaches 600.
 */
package com.dratavia.happykids.microvideo;

class RecordProgressUpdater implements Runnable {
    final RecordTimerTask timerTask;
    RecordProgressUpdater(RecordTimerTask timerTask) { this.timerTask = timerTask; }

    @Override
    public void run() {
        timerTask.activity.record_bar.setValue(timerTask.activity.recorderTime);
        // Using >= means a count that has gone past 600 still stops recording.
        if (timerTask.activity.recorderTime >= 600)
            timerTask.activity.stopRecording();
    }
}
