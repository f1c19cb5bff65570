/*
 * Shows a web page whose address comes from the "url" argument. onCreate reads that argument,
 * showing a toast and finishing the activity if reading it throws. onViewCreated enables
 * JavaScript, registers JsBridge as "android" and HomeWebViewClient, then loads the url. onDestroy
 * clears the cache, removes child views and destroys the WebView.
 */
package com.dratavia.happykids.home;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.widgets.ToastUtils;

/**
 * 一般界面展示
 */
public class WebViewFragment extends BaseFragment {
    private WebView webView = null;
    /**
     * Package-private so HomeWebViewClient can compare link hosts against it.
     */
    String url = null;
    private Handler handler = null;

    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_home_webview_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // A bundle without the key gives null rather than an exception, so only a missing
            // bundle reaches the catch.
            url = getArguments().getString("url");
        } catch (Exception e) {
            ToastUtils.showToast("缺少参数");
            getActivity().finish();
            return;
        }
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
        // Passing false clears only the in-memory cache, not cached files on disk.
        webView.clearCache(false);
        webView.removeAllViews();
        webView.destroy();
    }

    @Override
    public void onLeftAction() {
        super.onLeftAction();
        // The left action closes the whole hosting activity, not just this fragment.
        getActivity().finish();
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        webView = (WebView) view.findViewById(R.id.web_view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new JsBridge(this), "android");
        webView.setWebViewClient(new HomeWebViewClient(this));
        webView.loadUrl(url);
    }
}
