/* Stand-in for the Alibaba SDK kernel's BaseActivityResultHandler: dispatches an activity result by
 * where the request came from (callback context, SDK activity, or a web view support page). */
package com.alibaba.sdk.android.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.sdk.android.webview.BaseWebViewActivity;

import java.util.Map;

public abstract class BaseActivityResultHandler implements ActivityResultHandler {
	@Override
	public void onActivityResult(int source, int requestCode, int resultCode, Intent intent, Activity activity,
			Map<Class<?>, Object> map, WebView webView) {
		if (source == TAE_SDK_ACTIVITY && activity instanceof BaseWebViewActivity) {
			onTaeSDKActivity(requestCode, resultCode, intent, (BaseWebViewActivity) activity, map, webView);
		} else if (source == WEB_VIEW_ACTIVITY_SUPPORT) {
			Object callback = map != null ? map.get(OnActivityResultCallback.class) : null;
			onWebViewActivitySupport(requestCode, resultCode, intent, activity, (OnActivityResultCallback) callback, webView);
		} else {
			onCallbackContext(requestCode, resultCode, intent, activity, map, webView);
		}
	}

	protected abstract void onCallbackContext(int requestCode, int resultCode, Intent data, Activity activity,
			Map<Class<?>, Object> payloadParams, WebView container);

	protected abstract void onTaeSDKActivity(int requestCode, int resultCode, Intent data, BaseWebViewActivity activity,
			Map<Class<?>, Object> payloadParams, WebView container);

	protected abstract void onWebViewActivitySupport(int requestCode, int resultCode, Intent data, Activity activity,
			OnActivityResultCallback handler, WebView webView);
}
