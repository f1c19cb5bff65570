/* Stand-in for the Alibaba trade SDK's CartService (the shopping cart page). */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

public interface CartService {
	void showCart(Activity activity, TradeProcessCallback callback);
}
