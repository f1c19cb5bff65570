/*
 * Timer task that runs off the UI thread once per period. While the player is prepared it sends an
 * empty message to progressHandler, which does the widget updates.
 */
package com.dratavia.widgets;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final SmallVideoView videoView;

	ProgressTimerTask(SmallVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void run() {
		if (videoView.prepared)
			videoView.progressHandler.sendEmptyMessage(0);
	}
}
