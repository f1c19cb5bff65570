package com.dratavia.happykids;

import android.os.Handler;
import android.os.Message;

import com.dratavia.widgets.ToastUtils;

import java.io.File;

class SaveImageHandler extends Handler {
	
	final FullImageActivity activity;
	
	SaveImageHandler(FullImageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// A what of 1 means success, and msg.obj is the folder; any other value is a failure. The
		// dialog is dismissed in both cases.
		if (msg.what == 1) {
			ToastUtils.showToast("图片已成功保存到 \"" + msg.obj + File.separator + "\" 目录中");
		} else {
			ToastUtils.showToast("图片保存失败，请确保网络正常");
		}
		activity.loading.dismiss();
	}
}
