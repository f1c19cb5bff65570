/*
 * Handler that moves a SmallVideoView's seek bar and elapsed-time text to the player's current
 * position on each message from ProgressTimerTask.
 */
package com.dratavia.widgets;

import android.os.Handler;
import android.os.Message;

import com.dratavia.video.VideoUtils;

class ProgressHandler extends Handler {
	final SmallVideoView videoView;

	ProgressHandler(SmallVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void handleMessage(Message msg) {
		if (videoView.mediaPlayer == null)
			return;
		int position = videoView.mediaPlayer.getCurrentPosition();
		int duration = videoView.mediaPlayer.getDuration();
	
		if (duration > 0) {
			// Long arithmetic keeps max times position from overflowing int, and the duration
			// check skips division before the duration is known. Max 100, position 30000 ms and
			// duration 120000 ms give 25.
			long pos = (long) videoView.seekBar.getMax() * position / duration;
			videoView.playDurationText.setText(VideoUtils.formatTime( videoView.mediaPlayer.getCurrentPosition()));
			videoView.seekBar.setProgress((int) pos);
		}
	}
}
