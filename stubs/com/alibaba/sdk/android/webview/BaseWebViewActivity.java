/* Stand-in for the Alibaba SDK kernel's BaseWebViewActivity: shows the intent's "url" in a TaeWebView,
 * reports the outcome to CallbackContext's callback, and hands activity results to the
 * ActivityResultHandler service registered for the request code. */
package com.alibaba.sdk.android.webview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;

import java.util.Collections;
import java.util.Map;

public class BaseWebViewActivity extends Activity {
	protected TaeWebView taeWebView;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		taeWebView = createTaeWebView();
		taeWebView.setWebViewClient(createWebViewClient());
		taeWebView.setWebChromeClient(createWebChromeClient());
		Object params = getIntent().getSerializableExtra("ui_contextParams");
		if (params instanceof Map) {
			taeWebView.contextParameters.putAll((Map<String, String>) params);
		}
		setContentView(taeWebView);
		String url = getIntent().getStringExtra("url");
		if (url != null) {
			taeWebView.loadUrl(url);
		}
	}

	protected TaeWebView createTaeWebView() {
		return new TaeWebView(this);
	}

	protected WebViewClient createWebViewClient() {
		return new BaseWebViewClient();
	}

	protected WebChromeClient createWebChromeClient() {
		return new WebChromeClient();
	}

	public TaeWebView getTaeWebView() {
		return taeWebView;
	}

	/** Tells the page's callback that the page ended with this code. */
	public void onFailure(ResultCode resultCode) {
		FailureCallback callback = CallbackContext.tradeProcessCallback;
		if (callback != null) {
			CallbackContext.tradeProcessCallback = null;
			callback.onFailure(resultCode.code, resultCode.message);
		}
	}

	/** Ends the page with this outcome. */
	public void setResult(ResultCode resultCode) {
		if (resultCode.code != ResultCode.SUCCESS.code) {
			onFailure(resultCode);
		}
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		ActivityResultHandler handler = AlibabaSDK.getService(ActivityResultHandler.class,
				Collections.singletonMap(ActivityResultHandler.REQUEST_CODE_KEY, String.valueOf(requestCode)));
		if (handler != null) {
			handler.onActivityResult(ActivityResultHandler.TAE_SDK_ACTIVITY, requestCode, resultCode, data, this, null, taeWebView);
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
}
