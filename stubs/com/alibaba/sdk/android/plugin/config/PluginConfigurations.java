/* Stand-in for the Alibaba SDK kernel's plug-in configuration (a plug-in's properties file in the SDK).
 * Values come from the system property "alisdk.<plugin>.<key>" (the setting that points the SDK's
 * hosts at the backend stand-in), then from values set in the kernel stand-in. */
package com.alibaba.sdk.android.plugin.config;

import com.alibaba.sdk.android.config.PropertyChangeListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PluginConfigurations {
	private final String plugin;
	private final Map<String, String> values = new ConcurrentHashMap<String, String>();
	private static final List<PropertyChangeListener> globalListeners = new ArrayList<PropertyChangeListener>();

	public PluginConfigurations(String plugin) {
		this.plugin = plugin;
	}

	public String getStringValue(String key) {
		String value = System.getProperty("alisdk." + plugin + "." + key);
		return value != null ? value : values.get(key);
	}

	public String getStringValue(String key, String defaultValue) {
		String value = getStringValue(key);
		return value != null ? value : defaultValue;
	}

	public int getIntValue(String key, int defaultValue) {
		try {
			return Integer.parseInt(getStringValue(key));
		} catch (RuntimeException e) {
			return defaultValue;
		}
	}

	public void setValue(String key, String value) {
		String old = getStringValue(key);
		values.put(key, value);
		for (PropertyChangeListener listener : new ArrayList<PropertyChangeListener>(globalListeners)) {
			listener.propertyChanged(key, old, value);
		}
	}

	public void registerGlobalPropertyChangeListener(PropertyChangeListener listener) {
		globalListeners.add(listener);
	}
}
