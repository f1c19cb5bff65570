/*
 * Shows a web page in this fragment's WebView: it turns on JavaScript and DOM storage, gives page
 * scripts a DaJsInterface object, and loads a page under AppConfig.secondaryUrl with the user's
 * uid and token as query parameters.
 */
package com.dratavia.happykids.me;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dratavia.app.BaseFragment;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.DaJsInterface;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.widgets.Logger;

public class ApplyDaFragment extends BaseFragment {
    @Override
    public int getInitLayoutId() {
        return R.layout.fragment_apply_da;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        // The root view is cast directly, so the layout's root must be a WebView or this throws
        // ClassCastException.
        WebView webView = (WebView) view;
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // Page scripts reach the DaJsInterface object through the global name "android".
        webView.addJavascriptInterface(new DaJsInterface(webView), "android");
        webView.setWebViewClient(new PlainWebViewClient(this));
        webView.setWebViewClient(new ProcessedWebViewClient(this));

        String baseUrl = AppConfig.secondaryUrl + "weixin/pages/master.html?uid=" + UserUtils.getUid();
        String url = baseUrl + "&token=" + UserUtils.getToken();
        // the token is kept out of the log
        Logger.debug(ApplyDaFragment.class.getSimpleName(), "url=" + baseUrl);
        webView.loadUrl(url);
    }
}
