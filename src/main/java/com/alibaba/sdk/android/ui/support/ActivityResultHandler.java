/*
 * Contract for receiving an activity result along with the activity, a map keyed by class and a
 * web view.
 */
package com.alibaba.sdk.android.ui.support;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import java.util.Map;

public interface ActivityResultHandler {
	
    public static final String REQUEST_CODE_KEY = "requestCodeKey";
    /**
     * Distinct values 1 to 3 that identify the caller through onActivityResult's source argument.
     */
    public static final int CALLBACK_CONTEXT = 1;
    public static final int TAE_SDK_ACTIVITY = 2;
    public static final int WEB_VIEW_ACTIVITY_SUPPORT = 3;

    public void onActivityResult(int source, int requestCode, int resultCode, Intent intent, Activity activity, Map<Class<?>, Object> map, WebView webView);
    
}
