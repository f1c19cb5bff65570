/*
 * Seeks SmallVideoView's player to the last target position when the user releases the seek bar.
 */
package com.dratavia.happykids.products;

import android.widget.SeekBar;

class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final SmallVideoView videoView;
	int targetPosition = 0;

	VideoSeekBarListener(SmallVideoView videoView) {
		this.videoView = videoView;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Recomputed on every change, including those set by the progress handler; e.g. progress
		// 50 of max 100 on a 200000 ms video gives 100000.
		targetPosition = (videoView.player.getDuration() * progress) / seekBar.getMax();
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
		// Seeks only when prepared, so dragging before playback leaves the player untouched.
		if (videoView.prepared)
			videoView.player.seekTo(targetPosition);
	}
}
