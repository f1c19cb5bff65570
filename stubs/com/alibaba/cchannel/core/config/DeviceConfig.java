/* Stand-in for the cloud channel's device facts (screen, CPU, time zone, locale, network). */
package com.alibaba.cchannel.core.config;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.Locale;
import java.util.TimeZone;

final class DeviceConfig {
	static String getResolution(Context context) {
		DisplayMetrics m = context.getResources().getDisplayMetrics();
		return m.heightPixels + "*" + m.widthPixels;
	}

	static String getCPU() {
		return System.getProperty("os.arch");
	}

	static int getTimeZone(Context context) {
		return TimeZone.getDefault().getRawOffset() / 3600000;
	}

	static String[] getLocalInfo(Context context) {
		Locale locale = Locale.getDefault();
		return new String[] { locale.getCountry(), locale.getLanguage() };
	}

	static String[] getNetworkAccessMode(Context context) {
		return new String[] { "Wi-Fi", "" };
	}
}
