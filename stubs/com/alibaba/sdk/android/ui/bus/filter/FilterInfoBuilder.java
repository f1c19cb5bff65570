/* Stand-in for the Alibaba SDK kernel's UI bus filter builder. */
package com.alibaba.sdk.android.ui.bus.filter;

import com.alibaba.sdk.android.ui.bus.MatchInfo;

import java.util.Map;

public class FilterInfoBuilder {
	private final FilterInfo info = new FilterInfo();

	public static FilterInfoBuilder newFilterInfo(String name) {
		FilterInfoBuilder builder = new FilterInfoBuilder();
		builder.info.name = name;
		return builder;
	}

	public FilterInfoBuilder addMatchInfo(String name, String type, String[] schemes, String[] values) {
		info.matchInfos.add(new MatchInfo(name, type, schemes, values));
		return this;
	}

	public FilterInfoBuilder setFilterScenarios(int[] scenarios) {
		info.scenarios = scenarios;
		return this;
	}

	public FilterInfoBuilder addFilterAction(String name, String action, Map<String, String> parameters) {
		FilterInfo.ActionInfo a = new FilterInfo.ActionInfo();
		a.name = name;
		a.action = action;
		a.parameters = parameters;
		info.actions.add(a);
		return this;
	}

	public FilterInfo getFilterInfo() {
		return info;
	}
}
