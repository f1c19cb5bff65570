/*
 * A TaeWebView used by TradeWebViewActivity in showPage mode. It passes false to the base
 * constructor and returns every URL from normalizeURL unchanged.
 */
package com.alibaba.sdk.android.trade.ui;

import android.content.Context;

import com.alibaba.sdk.android.webview.TaeWebView;

final class TradeTaeWebView extends TaeWebView {
	
	final TradeWebViewActivity activity;

	TradeTaeWebView(TradeWebViewActivity activity, Context context) {
		super(context, false);
		this.activity = activity;
	}

	@Override
	protected final String normalizeURL(String url) {
		return url;
	}
}
