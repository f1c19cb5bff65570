/*
 * Maps gestures on the circular record button to the record screen. Pressing starts recording and
 * releasing stops it. Sliding up and releasing stops it with isCancel set to true. Moving inside
 * or sliding up only switches which of the two hints, uphint or upmovehint, is visible.
 */
package com.dratavia.happykids.microvideo;

import android.view.View;

class RecordButtonListener implements VideoCircleListener {
    final VideoRecordActivity activity;

    RecordButtonListener(VideoRecordActivity activity) { this.activity = activity; }

    @Override
    public void onCircleDown(View view) {
        // isCancel is reset on each press so a cancel from an earlier slide-up does not carry into
        // the new take.
        activity.isCancel = false;
        activity.norelease.setVisibility(View.INVISIBLE);
        activity.startRecording();
    }

    @Override
    public void onCircleRelease(View view) {
        activity.upmovehint.setVisibility(View.INVISIBLE);
        activity.uphint.setVisibility(View.INVISIBLE);
        activity.stopRecording();
    }

    @Override
    public void onCircleMoveInner(View view) {
        activity.uphint.setVisibility(View.INVISIBLE);
        activity.upmovehint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCircleSlideUp(View view) {
        activity.upmovehint.setVisibility(View.INVISIBLE);
        activity.uphint.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCircleReleaseUp(View view) {
        activity.upmovehint.setVisibility(View.INVISIBLE);
        activity.uphint.setVisibility(View.INVISIBLE);
        // The flag is set before stopRecording runs, so stopping already sees it as true.
        activity.isCancel = true;
        activity.stopRecording();
    }
}
