/*
 * Opens the notify picker on the first touch of the selected-users grid; returning true consumes
 * every touch, so the grid itself never handles clicks or scrolling.
 */
package com.dratavia.happykids.post;

import android.view.MotionEvent;
import android.view.View;

class NotifyGridTouchListener implements View.OnTouchListener {
	final PostDiscoveryVideoFragment fragment;

	NotifyGridTouchListener(PostDiscoveryVideoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			fragment.openNotifyActivity();
		}
		return true;
	}
}
