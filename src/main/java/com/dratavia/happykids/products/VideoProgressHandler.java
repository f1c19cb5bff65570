/*
 * Handler that, for each message from VideoProgressTimerTask, moves SmallVideoView's seek bar and
 * elapsed-time text to the player's current position; it runs on its looper thread, not the Timer
 * thread.
 */
package com.dratavia.happykids.products;

import android.os.Handler;
import android.os.Message;

import com.dratavia.video.VideoHelper;

class VideoProgressHandler extends Handler {
	final SmallVideoView videoView;

	VideoProgressHandler(SmallVideoView videoView) {
		super();
		this.videoView = videoView;
	}

	public void handleMessage(Message message) {
		if (videoView.player != null) {
			int position = videoView.player.getCurrentPosition();
			int duration = videoView.player.getDuration();
			if (duration > 0) {
				// Computed in long so the multiplication cannot overflow int; e.g. 45000 ms of
				// 180000 ms with max 100 gives 25. A zero duration is skipped above to avoid
				// division by zero.
				long progress = ((long) position * videoView.seekBar.getMax()) / duration;
				videoView.playDurationView.setText(VideoHelper.formatDuration(videoView.player.getCurrentPosition()));
				videoView.seekBar.setProgress((int) progress);
			}
		}
	}
}
