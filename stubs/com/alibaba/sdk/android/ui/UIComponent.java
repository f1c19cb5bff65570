/* Stand-in for the Alibaba SDK UI module's plug-in entry (loaded by the kernel like the trade and rpc
 * plug-ins): sets up the UI bus once the kernel is ready (the checkout's UIInitCallback) and keeps web
 * cookies in step with the session (UICookieListener on the "cookies" event). */
package com.alibaba.sdk.android.ui;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.app.AppContext;
import com.alibaba.sdk.android.event.EventBus;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.plugin.PluginLifecycleAdapter;

public class UIComponent implements PluginLifecycleAdapter {
	@Override
	public void start(AppContext appContext, PluginContext pluginContext) {
		AlibabaSDK.addInitResultCallback(new UIInitCallback(this, pluginContext));
		EventBus.getDefault().registerEventListener(new String[] { "cookies" }, new UICookieListener(this));
	}

	@Override
	public void stop(AppContext appContext, PluginContext pluginContext) {
	}
}
