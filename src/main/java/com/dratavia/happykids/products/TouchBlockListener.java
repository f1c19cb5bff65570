/*
 * Touch listener that consumes every touch event by returning true, so none reaches the view's own
 * touch handling.
 */
package com.dratavia.happykids.products;

import android.view.MotionEvent;
import android.view.View;

// 拦截所有触摸事件
class TouchBlockListener implements View.OnTouchListener {

	final ProductDetailFragment2 fragment;

	TouchBlockListener(ProductDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}

}
