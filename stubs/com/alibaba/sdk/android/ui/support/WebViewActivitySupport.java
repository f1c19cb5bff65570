/* Stand-in for the Alibaba SDK kernel's WebViewActivitySupport: a URL the web view is about to load
 * goes to the registered OverrideURLHandler services, then to the UI bus handlers of scenario 2, then
 * through the scenario 2 filters (a changed URL is loaded instead). */
package com.alibaba.sdk.android.ui.support;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ui.bus.UIBus;
import com.alibaba.sdk.android.ui.bus.UIBusRequest;
import com.alibaba.sdk.android.webview.TaeWebView;
import com.alibaba.sdk.android.webview.handler.OverrideURLHandler;

import java.util.Map;

public class WebViewActivitySupport {
	private static final WebViewActivitySupport INSTANCE = new WebViewActivitySupport();

	public static WebViewActivitySupport getInstance() {
		return INSTANCE;
	}

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		for (OverrideURLHandler handler : AlibabaSDK.getServices(OverrideURLHandler.class)) {
			if (handler.isURLSupported(url) && handler.handle(view, url)) {
				return true;
			}
		}
		Context context = view.getContext();
		UIBusRequest request = new UIBusRequest();
		request.activity = context instanceof Activity ? (Activity) context : null;
		request.webView = view;
		request.url = url;
		request.scenario = 2;
		if (UIBus.getDefault().execute(request)) {
			return true;
		}
		Map<String, String> params = view instanceof TaeWebView ? ((TaeWebView) view).contextParameters : null;
		String filtered = UIBus.getDefault().filter(2, url, params, null);
		if (filtered != null && !filtered.equals(url)) {
			view.loadUrl(filtered);
			return true;
		}
		return false;
	}
}
