/*
 * Finishes the pending like click on the view that started it, through the fragment's
 * collectListener, once any result code arrives.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.happykids.ptapi.ResultCodeCallback;

class LikeCallback extends ResultCodeCallback {

	final ProductActionClickListener action;

	final View view;

	LikeCallback(ProductActionClickListener action, View v) {
		this.action = action;
		this.view = v;
	}

	@Override
	public void onResultCode(int code) {
		action.fragment.collectListener.finishClick(view);
	}
}
