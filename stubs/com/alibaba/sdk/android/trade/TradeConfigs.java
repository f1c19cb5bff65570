/* Stand-in for the Alibaba trade SDK's public TradeConfigs (defaults an app may set). */
package com.alibaba.sdk.android.trade;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

public class TradeConfigs {
	public static String defaultTaokePid;
	public static String defaultISVCode;
	public static String defaultItemDetailWebViewType;
	public static TradeProcessCallback defaultTradeProcessCallback;
}
