/*
 * Activity that shows a WebView with JavaScript enabled and loads an embedded video player page.
 * PlayerWebViewClient keeps navigations inside the same view.
 */
package com.dratavia.happykids.mocks;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dratavia.app.BaseActivity;

public class MockVideoPlayer extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WebView webView = new WebView(this);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        // Without a client, link navigations would leave the WebView for an external browser; this
        // client loads them in place.
        webView.setWebViewClient(new PlayerWebViewClient(this));
        setContentView(webView);

        webView.loadUrl("http://player.youku.com/embed/XOTUyMTUwMTY4");


    }
}
