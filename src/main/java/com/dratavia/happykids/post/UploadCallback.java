/*
 * Receives the outcome of the video file upload. Success logs the remote URL and passes it to
 * publish with the loading dialog still shown, while failure dismisses the dialog and shows the
 * error message in a short toast.
 */
package com.dratavia.happykids.post;

import android.widget.Toast;

import com.dratavia.happykids.ptapi.UploadListener;
import com.dratavia.widgets.Logger;

import java.io.File;

class UploadCallback implements UploadListener {

	final PostDiscoveryVideoFragment fragment;

	UploadCallback(PostDiscoveryVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onUploaded(File file, String url) {
		Logger.debug("file upload success:" + url);
		fragment.publish(url);
	}

	@Override
	public void onUploadFailed(String errorMessage) {
		fragment.dialog.dismiss();
		Toast.makeText(fragment.getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
	}
}
