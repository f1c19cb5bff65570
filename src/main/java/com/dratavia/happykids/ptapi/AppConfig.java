package com.dratavia.happykids.ptapi;

/**
 * Hosts of the backend. Every host comes from a setting: the system property "happykids.api" is
 * the base URL of the API server (default http://127.0.0.1:8080/); "happykids.passport",
 * "happykids.upload" and "happykids.h5" may point the passport, upload and H5 hosts elsewhere
 * (each defaults to a path on the base), "happykids.stats.host"/"happykids.stats.port" the
 * behaviour-stats socket, "happykids.video" the video service (play info, thumbnails; defaults
 * to the base). The API classes copy these URLs into static final fields, so the properties must be
 * set before first use.
 */
public class AppConfig {

	public static boolean debug = false;

	public static String apiUrl;
	public static String passportUrl;
	public static String uploadUrl;
	/** H5 pages (share links, web views); ConfigApi may replace it with the server's value. */
	public static String secondaryUrl;
	public static String BASE_URL;
	/** appid sent to the passport and login calls */
	public static String platform = "611";
	public static String behaviorHost;
	/** video service (play info, thumbnails), ends in "/" */
	public static String videoUrl;
	public static int port;

	static {
		load();
	}

	public static void setDebug(boolean isDebug) {
		debug = isDebug;
		load();
	}

	/** Reads the hosts from the system properties again. */
	public static void load() {
		String base = slash(System.getProperty("happykids.api", "http://127.0.0.1:8080/"));
		apiUrl = base;
		passportUrl = slash(System.getProperty("happykids.passport", base));
		uploadUrl = slash(System.getProperty("happykids.upload", base));
		secondaryUrl = slash(System.getProperty("happykids.h5", base + "h5/"));
		BASE_URL = secondaryUrl;
		behaviorHost = System.getProperty("happykids.stats.host", "127.0.0.1");
		port = Integer.getInteger("happykids.stats.port", 8081);
		videoUrl = slash(System.getProperty("happykids.video", base));
	}

	private static String slash(String url) {
		return url.endsWith("/") ? url : url + "/";
	}
}
