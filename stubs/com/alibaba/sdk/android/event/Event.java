/* Stand-in for the Alibaba SDK kernel's event. */
package com.alibaba.sdk.android.event;

import java.util.Map;

public class Event {
	public String name;
	public Map<String, Object> params;
}
