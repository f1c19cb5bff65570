/*
 * Keeps link taps inside the WebView by loading each requested URL in the same view and reporting
 * the navigation as handled.
 */
package com.dratavia.happykids.me;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PlainWebViewClient extends WebViewClient {
    final ApplyDaFragment owner;

    PlainWebViewClient(ApplyDaFragment applyDaFragment) {
        owner = applyDaFragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
