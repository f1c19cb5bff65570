/*
 * WebView client that loads each requested URL in the same view. It returns true, so the WebView
 * does not handle that navigation itself.
 */
package com.dratavia.happykids.mocks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PlayerWebViewClient extends WebViewClient {
    final MockVideoPlayer player;

    PlayerWebViewClient(MockVideoPlayer player) { this.player = player; }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
