/* Stand-in for the Alibaba trade SDK's PromotionService (the promotions page). */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

public interface PromotionService {
	void showPromotions(Activity activity, String type, String param, TradeProcessCallback callback);
}
