package com.dratavia.happykids.ptapi;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;

/**
 * Builds cache entries that ignore the server's cache headers: stale at once, kept for 7 days.
 */
public class CacheHelper {

	public static Cache.Entry parseIgnoreCacheHeaders(NetworkResponse response) {
		return CacheHeaderParser.buildCacheEntry(response);
	}
}
