/*
 * An event listener that writes the cookies carried by an event into the web cookie store under
 * UIConstants.COOKIE_DOMAIN, through WebCookieSync.syncCookies.
 */
package com.alibaba.sdk.android.ui;

import com.alibaba.sdk.android.event.Event;
import com.alibaba.sdk.android.event.EventListener;
import com.alibaba.sdk.android.web.cookie.WebCookieSync;

import java.util.Map;

final class UICookieListener implements EventListener {
	
	final UIComponent component;
	
	UICookieListener(UIComponent component) {
		this.component = component;
	}

	@Override
	public final int getThreadModel() {
		return 2;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void onEvent(Event event) {
	    // Events with no params, or with no "cookies" entry, are ignored. When the entry is
	    // present it must be a Map, or the cast throws.
	    Map<String, String> cookies = event.params != null?(Map<String, String>)event.params.get("cookies"):null;
	    if(cookies != null) {
	        WebCookieSync cookieSync = WebCookieSync.INSTANCE;
	        WebCookieSync.syncCookies(cookies, UIConstants.COOKIE_DOMAIN);
	    }
	}
}
