/*
 * Handles the feedback screen's navigation bar. The left action closes the activity. The right
 * action rejects an empty description with a toast; otherwise it sends the text and the app
 * version through UserApi, and FeedbackResultCallback handles the reply.
 */
package com.dratavia.happykids.me;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dratavia.happykids.ptapi.UserApi;
import com.dratavia.widgets.NavigationActionListener;
import com.dratavia.widgets.ToastUtils;

class FeedbackActionListener implements NavigationActionListener {
	final FeedbackActivity activity;

	FeedbackActionListener(FeedbackActivity activity) {
		super();

		this.activity = activity;
	}

	@Override
	public void onLeftAction() {
		activity.finish();
	}

	@Override
	public void onMainAction() {
	}

	@Override
	public void onRightAction() {
		if (activity.et_desc.length() == 0) {
			ToastUtils.showToast("反馈内容不能为空");
		} else {
			// Stays null if the package name is not found, and the feedback is then submitted
			// without a version.
			String version = null;
			try {
				PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
				version = info.versionName;
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			UserApi.getInstance().submitFeedback(activity.et_desc.getEditableText().toString(), version, new FeedbackResultCallback(this));
		}
	}
}
