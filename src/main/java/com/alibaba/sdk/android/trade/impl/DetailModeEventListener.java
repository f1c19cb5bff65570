/*
 * Event listener that ignores the event's contents and sets the global SDK property
 * TRADE_DETAIL_MODE to a fixed native-mode value, so repeated events just rewrite the same
 * setting.
 */
package com.alibaba.sdk.android.trade.impl;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.event.Event;
import com.alibaba.sdk.android.event.EventListener;

final class DetailModeEventListener implements EventListener {
	final TradeLifecycleAdapter lifecycleAdapter;

	DetailModeEventListener(TradeLifecycleAdapter lifecycleAdapter) {
		this.lifecycleAdapter = lifecycleAdapter;
	}

	@Override
	public final int getThreadModel() {
		return 2;
	}

	@Override
	public final void onEvent(Event event) {
		AlibabaSDK.setGlobalProperty("TRADE_DETAIL_MODE", "taobaoNative");
	}

}
