/* Stand-in for the Alibaba SDK kernel's event listener. */
package com.alibaba.sdk.android.event;

public interface EventListener {
	int getThreadModel();

	void onEvent(Event event);
}
