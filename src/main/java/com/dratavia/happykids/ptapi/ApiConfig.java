package com.dratavia.happykids.ptapi;

/**
 * Settings read by the image helpers, taken from AppConfig.
 */
public class ApiConfig {
	public static final boolean DEBUG = AppConfig.debug;
	/** prefixed to relative image paths */
	public static final String IMAGE_BASE_URL = AppConfig.apiUrl;
}
