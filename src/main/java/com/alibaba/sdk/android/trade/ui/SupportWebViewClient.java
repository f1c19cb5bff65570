/*
 * Web view client that decides URL overrides by delegating each request to the shared
 * WebViewActivitySupport instance and returning its answer unchanged.
 */
package com.alibaba.sdk.android.trade.ui;

import android.webkit.WebView;

import com.alibaba.sdk.android.ui.support.WebViewActivitySupport;
import com.alibaba.sdk.android.webview.BaseWebViewClient;

final class SupportWebViewClient
extends BaseWebViewClient {
    final TradeWebViewActivity activity;

    SupportWebViewClient(TradeWebViewActivity tradeWebViewActivity) {
    	this.activity = tradeWebViewActivity;
    }

    /**
     * Per Android's WebViewClient contract, returning true keeps the web view from loading the URL
     * itself.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String string) {
        return WebViewActivitySupport.getInstance().shouldOverrideUrlLoading(webView, string);
    }
}
