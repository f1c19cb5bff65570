/*
 * Handles a click on a best-product item whose tag holds the BestProductItem. It notifies the
 * view's product listener only when one is set, and in every case reports the click to the view.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.happykids.pojo.BestProductItem;

/**
 * 
 * 精品商品点击监听器
 * 
 */
class BestProductClickListener implements View.OnClickListener {
	
	final CategoryProductsView categoryProductsView;
	
	BestProductClickListener(CategoryProductsView categoryProductsView) {
		this.categoryProductsView = categoryProductsView;
	}

	@Override
	public void onClick(View v) {
		BestProductItem item = (BestProductItem) v.getTag();
		if (categoryProductsView.productClickListener != null) {
			categoryProductsView.productClickListener.onProductItemSelected(item);
		}
		categoryProductsView.reportItemClick(item);
	}
	
}
