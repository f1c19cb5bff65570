/* Stand-in for the Alibaba SDK kernel's CommonUtils: failure reporting on the main thread, and tasks
 * that wait until AlibabaSDK.asyncInit has finished. */
package com.alibaba.sdk.android.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.FailureCallback;

public class CommonUtils {
	private static final Handler main = new Handler(Looper.getMainLooper());

	public static void onFailure(final FailureCallback callback, final ResultCode resultCode) {
		if (callback == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			callback.onFailure(resultCode.code, resultCode.message);
		} else {
			main.post(new Runnable() {
				@Override
				public void run() {
					callback.onFailure(resultCode.code, resultCode.message);
				}
			});
		}
	}

	/** Runs the task on the main thread once the kernel is initialized; fails with SYSTEM_EXCEPTION if init failed. */
	public static void startInitWaitTask(Activity activity, final FailureCallback callback, final Runnable task, String tag) {
		AlibabaSDK.whenInitialized(new Runnable() {
			@Override
			public void run() {
				if (AlibabaSDK.isInitialized()) {
					task.run();
				} else {
					onFailure(callback, ResultCode.SYSTEM_EXCEPTION);
				}
			}
		});
	}
}
