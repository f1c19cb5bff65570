/*
 * Reads the image URL from the "video" object of the info response and loads it into the video
 * view's thumbView.
 */
package com.dratavia.widgets;

import android.net.Uri;

import com.android.volley.Response;

import org.json.JSONObject;

class ThumbResponseListener implements Response.Listener<JSONObject> {
	final SmallVideoView videoView;

	ThumbResponseListener(SmallVideoView videoView) {
		this.videoView = videoView;
	}

	@Override
	public void onResponse(JSONObject response) {

		// String.replace swaps every occurrence of "0.jpg" with "1.jpg". Missing keys or malformed
		// JSON are swallowed, which leaves the thumbnail unchanged.
		try {
			JSONObject videoJson = response.getJSONObject("video");
			String url = videoJson.getString("image");
			url = url.replace( "0.jpg" , "1.jpg");
			final Uri uri = Uri.parse(url);
			videoView.thumbView.setImageURI(uri);
		} catch (Exception e) {
		}
	}
}
