/*
 * Keeps link navigation inside the detail WebView and adds the parameters from
 * StringUtils.appendUserParams to every URL it follows.
 */
package com.dratavia.happykids.kidstry;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavia.happykids.cache.StringUtils;

class DetailWebViewClient extends WebViewClient {

    final KidsTryDetailActivity activity;

    DetailWebViewClient(KidsTryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true tells the WebView that the link is handled, since the rewritten URL is
        // loaded here instead.
        view.loadUrl(StringUtils.appendUserParams(url));
        return true;
    }
}
