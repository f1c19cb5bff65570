/*
 * Handles the reply to a product feedback request by showing either a thank-you toast or a
 * network-failure hint, then hides the share popup through the listener's fragment.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.ptapi.ApiBooleanCallback;
import com.dratavia.widgets.PTToast;

class FeedbackCallback extends ApiBooleanCallback {

	final FeedbackClickListener parent;

	FeedbackCallback(FeedbackClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResponse(boolean isSuccess, boolean status, Integer error) {
		// Only status picks the message; isSuccess and error are not checked.
		if (status) {
			PTToast.show("亲，谢谢您的反馈");
		} else {
			PTToast.show("亲，反馈失败，请检查您的网络后重试");
		}
		parent.fragment.hideSharePopup();
	}

}
