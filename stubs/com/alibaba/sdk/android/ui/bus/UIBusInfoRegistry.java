/* Stand-in for the Alibaba SDK kernel's UI bus registry (the handlers and filters plug-ins register). */
package com.alibaba.sdk.android.ui.bus;

import com.alibaba.sdk.android.ui.bus.filter.FilterInfo;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UIBusInfoRegistry {
	private final List<HandlerInfo> handlers = new ArrayList<HandlerInfo>();
	private final List<FilterInfo> filters = new ArrayList<FilterInfo>();

	public synchronized void registerHandlerInfo(HandlerInfo info) {
		handlers.add(info);
	}

	public synchronized void registerFilterInfo(FilterInfo info) {
		filters.add(info);
	}

	public synchronized List<FilterInfo> getFilterInfos() {
		return new ArrayList<FilterInfo>(filters);
	}

	/** Handlers in run order: "first" ones, then registration order, each moved behind the handlers it names as "after". */
	public synchronized List<HandlerInfo> getHandlerInfos() {
		List<HandlerInfo> ordered = new ArrayList<HandlerInfo>();
		for (HandlerInfo h : handlers) {
			if (Boolean.TRUE.equals(h.first)) {
				ordered.add(h);
			}
		}
		for (HandlerInfo h : handlers) {
			if (!Boolean.TRUE.equals(h.first)) {
				ordered.add(h);
			}
		}
		for (int pass = 0; pass < ordered.size(); pass++) {
			boolean moved = false;
			for (int i = 0; i < ordered.size(); i++) {
				HandlerInfo h = ordered.get(i);
				if (h.after == null) {
					continue;
				}
				int last = -1;
				for (int j = 0; j < ordered.size(); j++) {
					if (Arrays.asList(h.after).contains(ordered.get(j).name)) {
						last = j;
					}
				}
				if (last > i) {
					ordered.remove(i);
					ordered.add(last, h);
					moved = true;
				}
			}
			if (!moved) {
				break;
			}
		}
		return ordered;
	}
}
