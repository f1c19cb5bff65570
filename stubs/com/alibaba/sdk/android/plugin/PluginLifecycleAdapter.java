/* Stand-in for the Alibaba SDK kernel's plug-in entry point (classes the kernel loads by name). */
package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.app.AppContext;

public interface PluginLifecycleAdapter {
	void start(AppContext appContext, PluginContext pluginContext);

	void stop(AppContext appContext, PluginContext pluginContext);
}
