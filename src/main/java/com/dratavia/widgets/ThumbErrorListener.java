/*
 * Volley error callback for the thumbnail info request; it only logs under the video view's tag
 * and leaves the thumbnail unchanged.
 */
package com.dratavia.widgets;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ThumbErrorListener implements Response.ErrorListener {
	final SmallVideoView videoView;

	ThumbErrorListener(SmallVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Logger.debug(videoView.tag,"get video thumb error");
	}
}
