/*
 * Completion listener that restarts video_view each time playback reaches the end, so the video
 * plays in a loop.
 */
package com.dratavia.happykids.microvideo;

import android.media.MediaPlayer;

class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    final VideoPlayActivity activity;

    VideoCompletionListener(VideoPlayActivity activity) { this.activity = activity; }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.video_view.start();
    }
}
