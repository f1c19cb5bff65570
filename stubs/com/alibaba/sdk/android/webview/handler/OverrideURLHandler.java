/* Stand-in for the Alibaba SDK kernel's OverrideURLHandler (a registered service that takes over URLs
 * a trade web view is about to load). */
package com.alibaba.sdk.android.webview.handler;

import android.webkit.WebView;

public interface OverrideURLHandler {
	boolean isURLSupported(String url);

	boolean handle(WebView webView, String url);
}
