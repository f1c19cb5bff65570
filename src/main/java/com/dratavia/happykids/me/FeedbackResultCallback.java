/*
 * Reports the feedback submission result: success shows a thanks toast and closes the activity
 * reached through the action listener; failure only toasts and keeps the text for another try.
 */
package com.dratavia.happykids.me;

import com.dratavia.happykids.ptapi.StatusCallback;
import com.dratavia.widgets.ToastUtils;

class FeedbackResultCallback extends StatusCallback {
	final FeedbackActionListener actionListener;

	FeedbackResultCallback(FeedbackActionListener listener) {
		super();

		this.actionListener = listener;
	}

	@Override
	public void onResult(boolean cached, boolean success, Integer code) {
		if (success) {
			ToastUtils.showToast("感谢您的反馈，我们将在第一时间处理");
			actionListener.activity.finish();
		} else {
			ToastUtils.showToast("反馈失败，请检查网络后重试");
		}
	}
}
