/* Stand-in for the Alibaba trade SDK's cart service: opens the configured cart page in the trade web view. */
package com.alibaba.sdk.android.trade.cart;

import android.app.Activity;

import com.alibaba.sdk.android.trade.CartService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.impl.TradeHelper;

public class CartServiceImpl implements CartService {
	@Override
	public void showCart(Activity activity, TradeProcessCallback callback) {
		TradeHelper.showPageSimple(activity, callback, TradeConfig.showCartUrl);
	}
}
