/*
 * Sends each URL the description WebView navigates to through StringUtils.appendUserParams and
 * loads the result, returning true so the unmodified URL is not loaded.
 */
package com.dratavia.happykids.products;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratavia.happykids.cache.StringUtils;

class DescriptionWebViewClient extends WebViewClient {

		final ProductDescriptionFragment fragment;

	DescriptionWebViewClient(ProductDescriptionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(StringUtils.appendUserParams(url));
		return true;
	}
}
