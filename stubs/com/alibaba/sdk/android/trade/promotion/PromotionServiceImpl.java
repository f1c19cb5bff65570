/* Stand-in for the Alibaba trade SDK's promotion service: opens the configured promotions page. */
package com.alibaba.sdk.android.trade.promotion;

import android.app.Activity;

import com.alibaba.sdk.android.trade.PromotionService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.impl.TradeHelper;

public class PromotionServiceImpl implements PromotionService {
	@Override
	public void showPromotions(Activity activity, String type, String param, TradeProcessCallback callback) {
		TradeHelper.showPageSimple(activity, callback, TradeConfig.promotionUrl);
	}
}
