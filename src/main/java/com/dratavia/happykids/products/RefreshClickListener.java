/*
 * Click handler that only hides the fragment's share popup; which view was clicked does not
 * matter.
 */
package com.dratavia.happykids.products;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

	final ProductDetailFragment2 fragment;

	RefreshClickListener(ProductDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.hideSharePopup();
	}

}
