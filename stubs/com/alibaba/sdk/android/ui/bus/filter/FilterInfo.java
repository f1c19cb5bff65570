/* Stand-in for the Alibaba SDK kernel's UI bus filter description. */
package com.alibaba.sdk.android.ui.bus.filter;

import com.alibaba.sdk.android.ui.bus.MatchInfo;
import com.alibaba.sdk.android.ui.bus.UIBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FilterInfo {
	public String name;
	public final List<MatchInfo> matchInfos = new ArrayList<MatchInfo>();
	public final List<ActionInfo> actions = new ArrayList<ActionInfo>();
	public int[] scenarios;

	public boolean supports(int scenario, String url) {
		return UIBus.matches(matchInfos, scenarios, scenario, url);
	}

	public static class ActionInfo {
		public String name;
		public String action;
		public Map<String, String> parameters;
	}
}
