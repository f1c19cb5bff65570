/* Stand-in for the Alibaba SDK kernel's UI bus handler description. */
package com.alibaba.sdk.android.ui.bus.handler;

import com.alibaba.sdk.android.ui.bus.MatchInfo;
import com.alibaba.sdk.android.ui.bus.UIBus;

import java.util.ArrayList;
import java.util.List;

public class HandlerInfo {
	public String name;
	public final List<MatchInfo> matchInfos = new ArrayList<MatchInfo>();
	public String handlerAction;
	public int[] scenarios;
	public boolean uiThread;
	public Boolean first;
	public String[] before;
	public String[] after;
	public Boolean last;

	public boolean supports(int scenario, String url) {
		return UIBus.matches(matchInfos, scenarios, scenario, url);
	}
}
