/* Stand-in for the Alibaba SDK kernel's synchronous plug-in start (run before any plug-in's start). */
package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.app.AppContext;

public interface PluginSyncLifecycleAdapter {
	void syncStart(AppContext appContext, PluginContext pluginContext);
}
