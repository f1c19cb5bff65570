/*
 * Static shorthand over Logger: d forwards to Logger.debug and e to Logger.error, returning
 * Logger's int result unchanged.
 */
package com.dratavia.widgets;

/**
 * Short names for Logger's debug and error logging.
 */
public class PTLog {

	public static int d(String msg) {
		return Logger.debug(msg);
	}

	public static int d(String tag, String msg) {
		return Logger.debug(tag, msg);
	}

	public static int e(String tag, String msg) {
		return Logger.error(tag, msg);
	}

	public static int e(String tag, String msg, Throwable t) {
		return Logger.error(tag, msg, t);
	}
}
