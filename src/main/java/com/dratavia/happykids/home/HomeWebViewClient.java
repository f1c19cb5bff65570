/*
 * Keeps navigation inside the fragment's WebView and asks each page to report its title. Links
 * whose host matches the fragment's starting url get user parameters appended before loading;
 * other links load unchanged. At page start and at page finish, it runs a script that passes the
 * content of the first title element to the object registered as "android".
 */
package com.dratavia.happykids.home;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavia.happykids.cache.StringUtils;

class HomeWebViewClient extends WebViewClient {

    final WebViewFragment fragment;

    HomeWebViewClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning true stops the WebView from handling the URL itself; this method has already
        // loaded it.
        if (isSameHost(fragment.url, url)) {
            view.loadUrl(StringUtils.appendUserParams(url));
        } else {
            view.loadUrl(url);
        }
        return true;
    }

    private static boolean isSameHost(String baseUrl, String url) {
        if (baseUrl == null || url == null) {
            return false;
        }
        String baseHost = Uri.parse(baseUrl).getHost();
        String host = Uri.parse(url).getHost();
        // Hosts are compared ignoring case. A URL without a host, such as a relative or
        // javascript: one, gives false, so no parameters are added to it.
        return !TextUtils.isEmpty(baseHost) && baseHost.equalsIgnoreCase(host);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        //通过获取title，调用js去给fragment设置title
        view.loadUrl("javascript:window.android.showSource(document.getElementsByTagName('title')[0].innerHTML);");
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        //通过获取title，调用js去给fragment设置title
        view.loadUrl("javascript:window.android.showSource(document.getElementsByTagName('title')[0].innerHTML);");
    }

}
