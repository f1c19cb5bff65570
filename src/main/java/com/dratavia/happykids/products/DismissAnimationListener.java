/*
 * Closes the fragment's share popup once an animation ends; start and repeat events do nothing, so
 * the popup stays until the animation finishes.
 */
package com.dratavia.happykids.products;

import android.view.animation.Animation;

class DismissAnimationListener implements Animation.AnimationListener {

	final ProductDetailFragment2 fragment;

	DismissAnimationListener(ProductDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		fragment.sharePopup.dismiss();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

}
