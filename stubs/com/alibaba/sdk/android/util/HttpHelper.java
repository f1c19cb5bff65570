/* Stand-in for the Alibaba SDK kernel's HttpHelper (query-string encoding). */
package com.alibaba.sdk.android.util;

import java.net.URLEncoder;
import java.util.Map;

public class HttpHelper {
	public static String encodeRequest(Map<?, ?> params) {
		StringBuilder query = new StringBuilder();
		try {
			for (Map.Entry<?, ?> e : params.entrySet()) {
				if (e.getValue() == null) {
					continue;
				}
				query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8"))
						.append('=').append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return query.toString();
	}
}
