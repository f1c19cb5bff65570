/* Stand-in for the Alibaba trade SDK's order page helper: opens "my orders" (page param "status") in the trade web view. */
package com.alibaba.sdk.android.trade.order;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.impl.TradeHelper;
import com.alibaba.sdk.android.trade.page.Page;

public enum OrderPageHelper {
	INSTANCE;

	public void showMyOrders(Page page, Activity activity, TradeProcessCallback callback) {
		Object status = page.params != null ? page.params.get("status") : null;
		TradeHelper.showPageSimple(activity, callback, String.format(TradeConfig.myOrdersUrl, status == null ? 0 : status));
	}
}
