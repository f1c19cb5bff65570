/*
 * Calls the fragment's onResume directly when the action callback fires, rerunning its resume
 * logic outside the normal lifecycle.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.widgets.ActionCallback;

class ResumeCallback implements ActionCallback {
	final ProductDetailFragment fragment;

	ResumeCallback(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		fragment.onResume();
	}
}
