/*
 * Click handler whose sole effect is hiding the fragment's share popup, whichever view was
 * clicked.
 */
package com.dratavia.happykids.products;

import android.view.View;

class RetryClickListener implements View.OnClickListener {

	final ProductDetailFragment2 fragment;

	RetryClickListener(ProductDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hideSharePopup();
	}

}
