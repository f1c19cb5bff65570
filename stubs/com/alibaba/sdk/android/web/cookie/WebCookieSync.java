/* Stand-in for the Alibaba SDK kernel's WebCookieSync: puts cookies into the WebView cookie store. */
package com.alibaba.sdk.android.web.cookie;

import android.webkit.CookieManager;

import java.util.Map;

public enum WebCookieSync {
	INSTANCE;

	public static void syncCookies(Map<String, String> cookies, String domain) {
		CookieManager manager = CookieManager.getInstance();
		for (Map.Entry<String, String> cookie : cookies.entrySet()) {
			manager.setCookie(domain, cookie.getKey() + "=" + cookie.getValue());
		}
	}
}
