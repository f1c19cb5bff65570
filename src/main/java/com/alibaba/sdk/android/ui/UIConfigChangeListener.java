/*
 * A global property listener registered by UIInitCallback after a successful init. Only a change
 * to "uibus-configs" acts: it refreshes the default UIBus to pick up the new configuration, and
 * other properties are ignored.
 */
package com.alibaba.sdk.android.ui;

import com.alibaba.sdk.android.config.PropertyChangeListener;
import com.alibaba.sdk.android.ui.bus.UIBus;

final class UIConfigChangeListener implements PropertyChangeListener {
	
	final UIInitCallback parent;
	
	UIConfigChangeListener(UIInitCallback parent) {
		this.parent = parent;
	}

	@Override
	public final void propertyChanged(String propertyName, String oldValue, String newValue) {
	    if("uibus-configs".equals(propertyName)) {
	        UIBus.getDefault().refresh();
	    }
	}
}
