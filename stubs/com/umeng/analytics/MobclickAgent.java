/*
 * Stand-in for the Umeng analytics SDK's com.umeng.analytics.MobclickAgent (not served by Maven
 * Central). Events are kept in memory and logged; nothing is sent anywhere.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MobclickAgent {

	private static final String TAG = "MobclickAgent";
	private static final List<String> events = new ArrayList<String>();
	private static boolean catchUncaughtExceptions;

	/**
	 * In this stub the flag is only stored. The Umeng SDK uses it to decide whether crashes are
	 * caught and reported.
	 */
	public static void setCatchUncaughtExceptions(boolean enabled) {
		catchUncaughtExceptions = enabled;
	}

	public static void onEvent(Context context, String eventId) {
		record(eventId, null, 0);
	}

	public static void onEvent(Context context, String eventId, String label) {
		record(eventId, label, 0);
	}

	public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
		record(eventId, attributes, 0);
	}

	public static void onEventValue(Context context, String eventId, Map<String, String> attributes, int value) {
		record(eventId, attributes, value);
	}

	private static synchronized void record(String eventId, Object detail, int value) {
		String event = eventId + (detail == null ? "" : " " + detail) + (value == 0 ? "" : " value=" + value);
		events.add(event);
		Log.d(TAG, event);
	}
}
