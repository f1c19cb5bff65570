/*
 * Set after a successful unfollow; a click sends a new follow request for the person and row held
 * by the dialog callback.
 */
package com.dratavia.happykids.me;

import android.view.View;

class RefollowClickListener implements View.OnClickListener {
	final UnfollowResultCallback callback;

	RefollowClickListener(UnfollowResultCallback callback) {
		super();

		this.callback = callback;
	}

	@Override
	public void onClick(View v) {
		callback.parent.fragment.toggleFocus(callback.parent.holder, callback.parent.person);
	}
}
