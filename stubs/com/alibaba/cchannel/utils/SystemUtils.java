/* Stand-in for the cloud channel's system helpers (no MAC address is read). */
package com.alibaba.cchannel.utils;

import android.content.Context;

public class SystemUtils {
	public static String getWifiMacAddress(Context context) {
		return "02:00:00:00:00:00";
	}
}
