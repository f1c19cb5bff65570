/* Stand-in for the Alibaba SDK kernel's UI bus handler builder. setHandlerOrder(first, before, after,
 * last): "after" names handlers this one runs behind. */
package com.alibaba.sdk.android.ui.bus.handler;

import com.alibaba.sdk.android.ui.bus.MatchInfo;

public class HandlerInfoBuilder {
	private final HandlerInfo info = new HandlerInfo();

	public static HandlerInfoBuilder newHandlerInfo(String name) {
		HandlerInfoBuilder builder = new HandlerInfoBuilder();
		builder.info.name = name;
		return builder;
	}

	public HandlerInfoBuilder addMatchInfo(String name, String type, String[] schemes, String[] values) {
		info.matchInfos.add(new MatchInfo(name, type, schemes, values));
		return this;
	}

	public HandlerInfoBuilder setHandlerAction(String className) {
		info.handlerAction = className;
		return this;
	}

	public HandlerInfoBuilder setHanlderScenarios(int[] scenarios) {
		info.scenarios = scenarios;
		return this;
	}

	public HandlerInfoBuilder setUIThread(boolean uiThread) {
		info.uiThread = uiThread;
		return this;
	}

	public HandlerInfoBuilder setHandlerOrder(Boolean first, String[] before, String[] after, Boolean last) {
		info.first = first;
		info.before = before;
		info.after = after;
		info.last = last;
		return this;
	}

	public HandlerInfo getHandlerInfo() {
		return info;
	}
}
