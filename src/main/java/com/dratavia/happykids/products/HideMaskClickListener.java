/*
 * Hides the first-visit guide layout on the product detail fragment when the bound view is
 * clicked.
 */
package com.dratavia.happykids.products;

import android.view.View;

class HideMaskClickListener implements View.OnClickListener {
	final ProductDetailFragment fragment;

	HideMaskClickListener(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.guideLayout.setVisibility(View.GONE);
	}
}
