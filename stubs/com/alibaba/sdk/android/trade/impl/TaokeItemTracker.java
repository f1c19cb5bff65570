/* Stand-in for the Alibaba trade SDK's taoke tracker (older item path): remembers the taoke params per item. */
package com.alibaba.sdk.android.trade.impl;

import java.util.HashMap;
import java.util.Map;

public class TaokeItemTracker {
	private static final TaokeItemTracker INSTANCE = new TaokeItemTracker();
	private final Map<Long, Object> params = new HashMap<Long, Object>();

	public static TaokeItemTracker getInstance() {
		return INSTANCE;
	}

	public synchronized void recordTaokeParams(Long itemId, Object taokeParams) {
		params.put(itemId, taokeParams);
	}
}
