/*
 * Stand-in for the video cloud SDK's com.bokecc.sdk.mobile.util.HttpUtil (SDK not in the checkout, not on
 * Maven Central). getResult sends a GET with the sorted parameters and the hash and returns the body, or
 * null when the call fails. getServer is the video service host: the app's setting AppConfig.videoUrl
 * (system property "happykids.video", by default the app's API base), so a local stand-in can answer.
 */
package com.bokecc.sdk.mobile.util;

import android.util.Log;

import com.dratavia.happykids.ptapi.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class HttpUtil {

	public enum HttpLogLevel {
		GENERAL, DETAIL
	}

	public static final String SDK_VERSION = "1.0.0";
	public static HttpLogLevel LOG_LEVEL = HttpLogLevel.GENERAL;

	/** Base URL of the video service, ending in "/". */
	public static String getServer() {
		return AppConfig.videoUrl;
	}

	public static String urlEncode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/** "k1=v1&k2=v2..." in key order, values URL-encoded. */
	public static String createQueryString(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(e.getKey()).append('=').append(urlEncode(e.getValue() == null ? "" : e.getValue()));
		}
		return sb.toString();
	}

	/** Lower-case hex MD5 of the UTF-8 text. */
	public static String md5(String text) {
		try {
			byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d)
				sb.append(String.format("%02x", b & 0xff));
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public static String getResult(String url, Map<String, String> params, String hash) {
		String full = url + "?" + createQueryString(params) + "&hash=" + urlEncode(hash);
		if (LOG_LEVEL == HttpLogLevel.DETAIL)
			Log.i("HttpUtil", full);
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(full).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
				return null;
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; (n = in.read(buf)) != -1;)
				out.write(buf, 0, n);
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			Log.e("HttpUtil", "request failed: " + e);
			return null;
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}
}
