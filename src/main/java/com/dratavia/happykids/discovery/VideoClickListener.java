/*
 * Plays a post's micro video: the view tag holds the MicroVideo set by bindItem, and its video URL
 * is passed to VideoPlayActivity under the key url.
 */
package com.dratavia.happykids.discovery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.pojo.MicroVideo;

class VideoClickListener implements View.OnClickListener {
	final DetailAdapter adapter;

	VideoClickListener(DetailAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		MicroVideo video = (MicroVideo) v.getTag();
		Bundle bundle = new Bundle();
		bundle.putString("url", video.getVideo());
		// The fragment's context must be an Activity for this cast to succeed.
		ActivityLauncher.startActivity((Activity) adapter.fragment
				.getContext(), VideoPlayActivity.class, bundle);
	}
}
