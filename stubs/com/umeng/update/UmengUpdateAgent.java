/*
 * Stand-in for the Umeng update SDK's com.umeng.update.UmengUpdateAgent (not served by Maven Central).
 * It keeps the settings the app makes; there is no update server, so no update is ever offered and
 * the dialog listener is never called.
 */
package com.umeng.update;

import android.content.Context;

public class UmengUpdateAgent {

	private static boolean updateCheckConfig;
	private static boolean updateOnlyWifi;
	private static boolean deltaUpdate;
	private static UmengDialogButtonListener dialogListener;

	public static void setUpdateCheckConfig(boolean check) {
		updateCheckConfig = check;
	}

	public static void setUpdateOnlyWifi(boolean onlyWifi) {
		updateOnlyWifi = onlyWifi;
	}

	public static void setDeltaUpdate(boolean delta) {
		deltaUpdate = delta;
	}

	public static void setDialogListener(UmengDialogButtonListener listener) {
		dialogListener = listener;
	}

	/** Checks for a mandatory update: none exists, so nothing is shown. */
	public static void forceUpdate(Context context) {
	}
}
