/*
 * Shows short toasts from either a string resource id or text, always through
 * HappyKidsApp.getContext(), so callers need no context of their own.
 */
package com.dratavia.widgets;

import android.widget.Toast;

import com.dratavia.happykids.HappyKidsApp;

/**
 * Toast 弹出框工具类
 */
public class ToastUtils {

	public static void showToast(int resId) {
		Toast.makeText(HappyKidsApp.getContext() , resId , Toast.LENGTH_SHORT).show();
	}

	public static void showToast( CharSequence charSequence ) {
		Toast.makeText(HappyKidsApp.getContext() , charSequence , Toast.LENGTH_SHORT).show();
	}
}
