/* Stand-in for the Alibaba SDK kernel's UI bus request (an alisdkui:// API call or a URL in a web view). */
package com.alibaba.sdk.android.ui.bus;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Map;

public class UIBusRequest {
	public Activity activity;
	public WebView webView;
	public String url;
	public String[] preferredHandlers;
	public Map<String, Object> extraParams;
	public int scenario;
}
