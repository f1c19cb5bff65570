/*
 * Web view that passes each URL through TradeWebViewActivity.processUrl in its normalizeURL hook,
 * the same rewrite ExtraParamsWebView applies when appending parameters.
 */
package com.alibaba.sdk.android.trade.ui;

import android.content.Context;

import com.alibaba.sdk.android.webview.TaeWebView;

final class NormalizingWebView
extends TaeWebView {
    final TradeWebViewActivity activity;

    NormalizingWebView(TradeWebViewActivity tradeWebViewActivity, Context context) {
        super(context, false);
        this.activity = tradeWebViewActivity;
    }

    @Override
    protected final String normalizeURL(String string) {
        return TradeWebViewActivity.processUrl(string);
    }
}
