/*
 * Click listener that closes the video player; VideoPlayActivity attaches it to the video view so
 * that a tap on the video ends playback.
 */
package com.dratavia.happykids.microvideo;

import android.view.View;

/**
 * 页面返回Listener
 */
class VideoPlayFinishClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoPlayFinishClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
