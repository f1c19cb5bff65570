/*
 * Retry handler for the loading view that reloads the trial list from offset 0, replacing what is
 * shown.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.widgets.ActionCallback;

class TryRetryListener implements ActionCallback {
	final KidsTryFragment outer;

	TryRetryListener(KidsTryFragment paramKidsTryFragment) {
		this.outer = paramKidsTryFragment;
	}

	@Override
	public void onAction() {
		this.outer.loadTries(0);
	}
}
