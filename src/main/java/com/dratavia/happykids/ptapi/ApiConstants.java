package com.dratavia.happykids.ptapi;

/**
 * Host constants of the older API classes, taken from AppConfig.
 */
public class ApiConstants {
	public static final String DOMAIN = AppConfig.apiUrl;
	public static final String FILE_DOMAIN = AppConfig.uploadUrl;
	public static final String STATISTIC_HOST = AppConfig.behaviorHost;
	public static final int STATISTIC_PORT = AppConfig.port;
	/** true while the app talks to the debug hosts; analytics events are skipped then */
	public static final boolean DEBUG_HOST = AppConfig.debug;
}
