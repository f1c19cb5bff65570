/*
 * A Runnable that TradeWebViewActivity.setResult posts to the UI thread. It hands the TradeResult
 * to the globally registered trade process callback's onPaySuccess; setResult posts it only when
 * that callback is non-null.
 */
package com.alibaba.sdk.android.trade.ui;

import com.alibaba.sdk.android.callback.CallbackContext;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;

final class PaySuccessTask implements Runnable {
	
	final TradeWebViewActivity activity;
	final TradeResult result;
	
	PaySuccessTask(TradeWebViewActivity activity, TradeResult result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public final void run() {
		((TradeProcessCallback)CallbackContext.tradeProcessCallback).onPaySuccess(this.result);
	}
}
