/* Stand-in for the Alibaba SDK kernel's com.alibaba.sdk.android.config.PropertyChangeListener. */
package com.alibaba.sdk.android.config;

public interface PropertyChangeListener {
	void propertyChanged(String propertyName, String oldValue, String newValue);
}
