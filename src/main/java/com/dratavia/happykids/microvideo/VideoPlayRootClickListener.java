/*
 * Click listener that closes the video player; VideoPlayActivity attaches it to the root content
 * view so that a tap anywhere on the page leaves.
 */
package com.dratavia.happykids.microvideo;

import android.view.View;

/**
 * 播放页面根布局点击返回Listener
 */
class VideoPlayRootClickListener implements View.OnClickListener {
    final VideoPlayActivity activity;

    VideoPlayRootClickListener(VideoPlayActivity videoPlayActivity) {
        this.activity = videoPlayActivity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
