/* Stand-in for the Alibaba SDK kernel's TaeWebView: a WebView that runs the UI bus page-load filters
 * (scenario 1) over each URL before loading it. */
package com.alibaba.sdk.android.webview;

import android.content.Context;
import android.webkit.WebView;

import com.alibaba.sdk.android.ui.bus.UIBus;

import java.util.HashMap;
import java.util.Map;

public class TaeWebView extends WebView {
	public Map<String, String> contextParameters = new HashMap<String, String>();
	protected final boolean filtered;

	public TaeWebView(Context context) {
		this(context, true);
	}

	public TaeWebView(Context context, boolean filtered) {
		super(context);
		this.filtered = filtered;
		getSettings().setJavaScriptEnabled(true);
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(appendExtraParameters(normalizeURL(url)));
	}

	protected String normalizeURL(String url) {
		return filtered ? UIBus.getDefault().filter(1, url, contextParameters, null) : url;
	}

	protected String appendExtraParameters(String url) {
		return url;
	}
}
