/* Stand-in for the Alibaba SDK kernel's com.alibaba.sdk.android.plugin.PluginContext (a plug-in's own
 * configuration). */
package com.alibaba.sdk.android.plugin;

import com.alibaba.sdk.android.plugin.config.PluginConfigurations;

public interface PluginContext {
	PluginConfigurations getPluginConfigurations();
}
