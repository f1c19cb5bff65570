/*
 * Keeps link taps inside the WebView, but first passes each URL through
 * StringUtils.appendUserParams and loads that result instead of the original URL.
 */
package com.dratavia.happykids.me;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavia.happykids.cache.StringUtils;

class ProcessedWebViewClient extends WebViewClient {
    final ApplyDaFragment owner;

    ProcessedWebViewClient(ApplyDaFragment applyDaFragment) {
        owner = applyDaFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(StringUtils.appendUserParams(url));
        return true;
    }
}
