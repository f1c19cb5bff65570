/*
 * Share callback that closes the fragment's share popup as soon as the share flow calls
 * onComplete.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.widgets.ShareCallback;

class DismissListener implements ShareCallback {
	final ProductDetailFragment2 fragment;

	DismissListener(ProductDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete() {
		fragment.sharePopup.dismiss();
	}

}
