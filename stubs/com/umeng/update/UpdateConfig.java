/*
 * Stand-in for the Umeng update SDK's com.umeng.update.UpdateConfig (not served by Maven Central).
 */
package com.umeng.update;

public class UpdateConfig {

	private static boolean debug;

	public static void setDebug(boolean enabled) {
		debug = enabled;
	}
}
