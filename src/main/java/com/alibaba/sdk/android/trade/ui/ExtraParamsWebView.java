/*
 * Web view for the trade activity whose extra-parameter hook hands each URL to the static
 * TradeWebViewActivity.processUrl and returns that result.
 */
package com.alibaba.sdk.android.trade.ui;

import android.content.Context;

import com.alibaba.sdk.android.webview.TaeWebView;

final class ExtraParamsWebView
extends TaeWebView {
    final TradeWebViewActivity activity;

    ExtraParamsWebView(TradeWebViewActivity tradeWebViewActivity, Context context) {
        super(context);
        this.activity = tradeWebViewActivity;
    }

    /**
     * Any URL passed to this hook is rewritten through the same call NormalizingWebView uses.
     */
    @Override
    protected final String appendExtraParameters(String string) {
    	return TradeWebViewActivity.processUrl(string);
    }
}
