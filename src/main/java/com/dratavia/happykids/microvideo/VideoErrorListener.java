/*
 * Error listener that, on any playback error, shows a toast saying the video cannot be played and
 * closes the play activity.
 */
package com.dratavia.happykids.microvideo;

import android.media.MediaPlayer;

import com.dratavia.widgets.ToastUtils;

class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoPlayActivity activity;

    VideoErrorListener(VideoPlayActivity activity) { this.activity = activity; }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ToastUtils.showToast("抱歉，该视频无法正常播放");
        activity.finish();
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener, which would restart playback.
        return true;
    }
}
