/*
 * The WebViewClient for TradeWebViewActivity outside showPage mode. It delegates every URL-loading
 * decision to the shared WebViewActivitySupport singleton.
 */
package com.alibaba.sdk.android.trade.ui;

import android.webkit.WebView;

import com.alibaba.sdk.android.ui.support.WebViewActivitySupport;
import com.alibaba.sdk.android.webview.BaseWebViewClient;

final class TradeWebViewClient extends BaseWebViewClient {
	
	final TradeWebViewActivity activity;
	
	TradeWebViewClient(TradeWebViewActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return WebViewActivitySupport.getInstance().shouldOverrideUrlLoading(view, url);
    }
}
