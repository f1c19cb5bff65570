/*
 * The UI component's init callback. On success it initializes the default UIBus, then registers a
 * UIConfigChangeListener so that later "uibus-configs" changes refresh the bus.
 */
package com.alibaba.sdk.android.ui;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.plugin.PluginContext;
import com.alibaba.sdk.android.ui.bus.UIBus;

final class UIInitCallback implements InitResultCallback {
	
	final UIComponent component;
	final PluginContext context;
	
	UIInitCallback(UIComponent component, PluginContext context) {
		this.component = component;
		this.context = context;
	}

	@Override
	public final void onSuccess() {
		UIBus.getDefault().initialize();
		// UIBus需要动态配置，所以需要注册ConfigListener来监听配置变化
		this.context.getPluginConfigurations().registerGlobalPropertyChangeListener(new UIConfigChangeListener(this));
	}

	/**
	 * On failure, UIBus is not initialized and no config listener is registered.
	 */
	@Override
	public final void onFailure(int errorCode, String message) {
		
	}
}
