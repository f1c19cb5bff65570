/*
 * Loops the preview: whenever playback completes, the fragment's video view is started again from
 * the beginning.
 */
package com.dratavia.happykids.post;

import android.media.MediaPlayer;

class VideoLoopListener implements MediaPlayer.OnCompletionListener {

	final PostDiscoveryVideoFragment fragment;

	VideoLoopListener(PostDiscoveryVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		fragment.discovery_video.start();
	}
}
