/* Stand-in for the Alibaba SDK kernel's com.alibaba.sdk.android.app.AppContext (what plug-ins see of the
 * kernel: app key, service registry, Android context). Implemented by AlibabaSDK's kernel stand-in. */
package com.alibaba.sdk.android.app;

import android.content.Context;

import com.alibaba.sdk.android.Environment;

import java.util.Map;

public interface AppContext {
	String getAppKey();

	String getUserTrackerId();

	Context getAndroidContext();

	Environment getEnvironment();

	void registerService(Class<?>[] types, Object service, Map<String, String> properties);

	<T> T getService(Class<T> type, Map<String, String> filter);

	<T> T getService(Class<T> type);
}
