/*
 * Turns a seek-bar drag into a seek on SmallVideoView's player once the user lets go.
 */
package com.dratavia.widgets;

import android.widget.SeekBar;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final SmallVideoView videoView;
	int seekPosition;

	SeekBarListener(SmallVideoView videoView) {
		this.videoView = videoView;
		seekPosition = 0;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs on every progress change, including ProgressHandler's updates. With int arithmetic,
		// duration 120000, progress 25 and max 100 give 30000 ms.
		seekPosition = videoView.mediaPlayer.getDuration() * progress / seekBar.getMax();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		// If the player is not prepared, the drag is dropped.
		if (videoView.prepared)
			videoView.mediaPlayer.seekTo(seekPosition);
	}
}
