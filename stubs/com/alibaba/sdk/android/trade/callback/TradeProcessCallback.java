/*
 * Stand-in for the Alibaba trade SDK's com.alibaba.sdk.android.trade.callback.TradeProcessCallback
 * (outcome of an item page opened through ItemService).
 */
package com.alibaba.sdk.android.trade.callback;

import com.alibaba.sdk.android.callback.FailureCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

public interface TradeProcessCallback extends FailureCallback {
	void onPaySuccess(TradeResult result);

	void onFailure(int code, String message);
}
