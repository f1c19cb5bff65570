/*
 * Closes the fragment's popup window when the completion callback fires, so popupWindow must be
 * set before it runs.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.widgets.CompleteCallback;

class DismissCallback implements CompleteCallback {
	final ProductDetailFragment fragment;

	DismissCallback(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete() {
		fragment.popupWindow.dismiss();
	}
}
