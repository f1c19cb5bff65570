/*
 * Stand-in for the JPush push SDK's cn.jpush.android.api.JPushInterface (no Maven Central package serves
 * this API; Central's later SDK has a different setAlias). It keeps what the app tells it (debug mode,
 * alias, stopped state) and, like the SDK, answers an alias change through its TagAliasCallback. No push
 * server is contacted: a notification arrives (or is tapped) only through {@link #deliver}, which broadcasts it to
 * the app's receiver as the SDK does.
 */
package cn.jpush.android.api;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

public class JPushInterface {

	/** Intent extra that carries the custom JSON of a notification. */
	public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

	private static Context appContext;
	private static boolean debugMode;
	private static boolean stopped;
	private static String alias;
	private static boolean resumed;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
		stopped = false;
	}

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void onResume(Context context) {
		resumed = true;
	}

	public static void onPause(Context context) {
		resumed = false;
	}

	/** Removes every notification the push service has shown. */
	public static void clearAllNotifications(Context context) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm != null) {
			nm.cancelAll();
		}
	}

	public static void resumePush(Context context) {
		stopped = false;
	}

	public static void stopPush(Context context) {
		stopped = true;
	}

	/** A null or empty alias removes the alias. The callback, when given, gets 0 (success). */
	public static void setAlias(Context context, String newAlias, TagAliasCallback callback) {
		alias = (newAlias == null || newAlias.length() == 0) ? null : newAlias;
		if (callback != null) {
			callback.gotResult(0, alias, null);
		}
	}

	/**
	 * What the push service does when a notification arrives or the user taps it: a broadcast with the action, the
	 * app's package as category, and the notification's custom JSON under EXTRA_EXTRA. Nothing is delivered while
	 * push is stopped.
	 */
	public static void deliver(Context context, String action, String extrasJson) {
		if (stopped) {
			return;
		}
		Intent intent = new Intent(action);
		intent.addCategory(context.getPackageName());
		intent.setPackage(context.getPackageName());
		intent.putExtra(EXTRA_EXTRA, extrasJson);
		context.sendBroadcast(intent);
	}
}
