package com.dratavia.happykids.products;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the channel's search pages inside the activity's WebView and shows the activity's loading
 * dialog while a page loads.
 */
class ChannelWebViewClient extends WebViewClient {

    final ChannelSearchActivity activity;

    ChannelWebViewClient(ChannelSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (!activity.isFinishing()) {
            activity.dialog.show();
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.dialog.dismiss();
    }
}
