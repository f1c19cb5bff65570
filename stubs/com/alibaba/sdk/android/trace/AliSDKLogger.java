/* Stand-in for the Alibaba SDK kernel's logger: writes to android.util.Log. */
package com.alibaba.sdk.android.trace;

import android.util.Log;

import com.alibaba.sdk.android.message.Message;

public class AliSDKLogger {
	public static boolean isDebugEnabled() {
		return true;
	}

	public static void d(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void i(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void w(String tag, String msg) {
		Log.w(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void e(String tag, String msg, Throwable t) {
		Log.e(tag, String.valueOf(msg), t);
	}

	public static void log(String tag, Message message) {
		Log.w(tag, message.code + " " + message.message);
	}

	public static void printStackTraceAndMore(Throwable t) {
		Log.e("AliSDK", String.valueOf(t), t);
	}
}
