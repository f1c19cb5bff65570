/*
 * Stand-in for the Alibaba trade SDK's com.alibaba.sdk.android.trade.model.TradeResult (orders paid or
 * failed in a trade), with the two lists the app logs.
 */
package com.alibaba.sdk.android.trade.model;

import java.util.List;

public class TradeResult {
	public List<Long> paySuccessOrders;
	public List<Long> payFailedOrders;
}
