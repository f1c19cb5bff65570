/*
 * Click handler that takes the MicroVideo stored as the view's tag and starts the video player
 * activity, passing the video's address under "url".
 */
package com.dratavia.happykids.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.pojo.MicroVideo;

class VideoClickListener implements View.OnClickListener {
	final DiscoveryAdapter holder;

	VideoClickListener(DiscoveryAdapter adapter) {
		holder = adapter;
	}

	@Override
	public void onClick(View view) {

		// This listener expects a MicroVideo tag, while the other handlers here expect a
		// Discovery.
		MicroVideo video = (MicroVideo) view.getTag();

		Bundle bundle = new Bundle();
		bundle.putString("url", video.getVideo());
		// The list's context must be an Activity for this cast to succeed.
		ActivityLauncher.startActivity(
				(Activity) holder.discoveryListView.getContext(),
				VideoPlayActivity.class, bundle);
	}
}
