/*
 * Keeps link navigation inside the article web view by reloading each requested URL with user
 * parameters appended by StringUtils.appendUserParams.
 */
package com.dratavia.happykids.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavia.happykids.cache.StringUtils;

/**
 * 
 * 文章WEB视图客户端
 * 
 */
class ArticleWebViewClient extends WebViewClient {
	
	final ArticleDetailFragment fragment;

	ArticleWebViewClient(ArticleDetailFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Returning true after loading the changed URL stops the default load of the original one.
		view.loadUrl(StringUtils.appendUserParams(url));
		return true;
	}
	
}
