/* Stand-in for the Alibaba SDK kernel's UI bus handler context: the request's activity/web view, its
 * extra objects and its context parameters (request.extraParams "ui_contextParams"). */
package com.alibaba.sdk.android.ui.bus.handler;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebView;

import com.alibaba.sdk.android.ui.bus.UIBusRequest;
import com.alibaba.sdk.android.webview.TaeWebView;

import java.util.HashMap;
import java.util.Map;

public class HandlerContext {
	public final Activity activity;
	public final WebView webView;
	private final UIBusRequest request;
	private final Map<String, String> contextParameters;

	@SuppressWarnings("unchecked")
	public HandlerContext(UIBusRequest request) {
		this.request = request;
		this.activity = request.activity;
		this.webView = request.webView;
		Object params = request.extraParams != null ? request.extraParams.get("ui_contextParams") : null;
		if (params instanceof Map) {
			contextParameters = (Map<String, String>) params;
		} else if (webView instanceof TaeWebView) {
			contextParameters = ((TaeWebView) webView).contextParameters;
		} else {
			contextParameters = new HashMap<String, String>();
		}
	}

	public Object getExtraParameter(String key) {
		return request.extraParams != null ? request.extraParams.get(key) : null;
	}

	public String getContextParameter(String key) {
		return contextParameters.get(key);
	}

	public void setContextParameter(String key, String value) {
		contextParameters.put(key, value);
	}

	public Map<String, String> getContextParameters() {
		return contextParameters;
	}

	public String getQueryParameter(String key) {
		try {
			return Uri.parse(request.url).getQueryParameter(key);
		} catch (RuntimeException e) {
			return null;
		}
	}

	public String getHost() {
		return Uri.parse(request.url).getHost();
	}

	public String getUrl() {
		return request.url;
	}

	public int getScenario() {
		return request.scenario;
	}
}
