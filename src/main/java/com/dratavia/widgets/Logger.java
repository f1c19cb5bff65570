/*
 * Static helpers over android.util.Log. Every public logging call ends in the private log method
 * as a DEBUG or ERROR entry, filtered by one global minimum level, with an optional prefix added
 * to custom tags.
 */
package com.dratavia.widgets;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志输出工具类
 */
public class Logger {
	/**
	 * The default VERBOSE lets every level through; setLevel(Log.ERROR) drops debug output.
	 */
	private static int level = Log.VERBOSE;
	private static String tag = "PTLog";
	private static String prefix = "";

	public static int debug(String msg) {
		return debug( tag , msg );
	}

	public static int debug(String tag, String msg) {
		return debug(tag, msg, null);
	}

	public static int debug(String tag, String msg, Throwable t) {
		return log(Log.DEBUG, tag, msg, t);
	}

	public static int log(String msg) {
		return debug(msg);
	}

	public static int log(String tag, String msg) {
		return debug(tag, msg);
	}

	public static void setLevel(int level) {
		Logger.level = level;
	}

	public static void setTag(String s) {
		// A null or empty tag falls back to the default "PTLog".
		Logger.tag = TextUtils.isEmpty(s) ? "PTLog" : s;
	}

	public static int error(String tag, String msg) {
		return error(tag, msg, null);
	}

	public static int error(String tag, String msg, Throwable t) {
		return log(Log.ERROR, tag, msg, t);
	}

	private static int log(int level, String tag, String msg, Throwable t) {
		int retval = 0;
		// A message below the configured level is not written and the method returns 0; otherwise
		// it returns what the Log call returns.
		if (Logger.level <= level) {
			// The global tag is never prefixed. With prefix "net-", a tag "Api" becomes "net-Api".
			String actualTag = tag.equals(Logger.tag) ? tag : prefix + tag;

			switch (level) {
				case Log.VERBOSE:
					retval = Log.v(actualTag, msg, t);
					break;
				case Log.DEBUG:
					retval = Log.d(actualTag, msg, t);
					break;
				case Log.INFO:
					retval = Log.i(actualTag, msg, t);
					break;
				case Log.WARN:
					retval = Log.w(actualTag, msg, t);
					break;
				case Log.ERROR:
					retval = Log.e(actualTag, msg, t);
					break;
			}
		}
		return retval;
	}

	public static void setPrefix(String s) {
		// Adds the separator here, so "net" is stored as "net-"; a null or empty value clears the
		// prefix.
		Logger.prefix = TextUtils.isEmpty(s) ? "" : s + "-";
	}
}
