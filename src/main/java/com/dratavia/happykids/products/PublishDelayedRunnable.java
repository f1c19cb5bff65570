/*
 * Runs the fragment's photo capture when posted, reached through the publish menu listener that
 * scheduled it.
 */
package com.dratavia.happykids.products;

class PublishDelayedRunnable implements Runnable {
	final PublishMenuClickListener menuListener;

	PublishDelayedRunnable(PublishMenuClickListener menuListener) {
		this.menuListener = menuListener;
	}

	@Override
	public void run() {
		menuListener.fragment.takePhoto();
	}
}
