/*
 * Routes a publish menu choice to the camera, the album multi-pick, or video recording for this
 * product. It then dismisses the popup for every id, including unknown ones.
 */
package com.dratavia.happykids.products;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.microvideo.VideoRecordActivity;

class PublishMenuClickListener implements View.OnClickListener {
	final ProductDetailFragment fragment;

	PublishMenuClickListener(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.camera_ll:
				// The Handler binds to the current thread's looper, so the photo capture runs 100
				// ms later, after dismissPopup below has already run.
				new Handler().postDelayed(new PublishDelayedRunnable(this), 100);
				break;
			case R.id.album_ll:
				Intent imageIntent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
				// Request code 999 identifies this pick in the fragment's activity result.
				fragment.startActivityForResult(imageIntent, 999);
				break;
			case R.id.video_ll:
				Bundle videoBundle = new Bundle();
				videoBundle.putString("dis_title", fragment.detail.getTitle());
				videoBundle.putString("dis_id", fragment.detail.getSpid());
				ActivityLauncher.start(fragment.getActivity(), VideoRecordActivity.class,
						videoBundle);
				break;
		}
		fragment.dismissPopup();
	}
}
