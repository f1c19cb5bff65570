/*
 * Timer task that SmallVideoView schedules once a second; it posts an empty message to the
 * progress handler only while the player is prepared.
 */
package com.dratavia.happykids.products;

import java.util.TimerTask;

class VideoProgressTimerTask extends TimerTask {
	final SmallVideoView videoView;

	VideoProgressTimerTask(SmallVideoView videoView) {
		super();
		this.videoView = videoView;
	}

	public void run() {
		if (videoView.prepared)
			videoView.progressHandler.sendEmptyMessage(0);
	}
}
