/*
 * Trade callback for item-detail pages opened by numeric item ID; it only logs the outcome under
 * ProductChannelFragment's tag and changes no state.
 */
package com.dratavia.happykids.products;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.dratavia.widgets.Logger;

class ItemDetailCallback implements TradeProcessCallback {

	final ProductChannelFragment fragment;

	ItemDetailCallback(ProductChannelFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(int code, String msg) {
		// The order-query exception code is logged as a failed order confirmation; every other
		// failure code is logged as the trade being cancelled.
		if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
			Logger.debug(ProductChannelFragment.TAG, "确认交易订单失败");
		} else {
			Logger.debug(ProductChannelFragment.TAG, "交易取消");
		}
	}

	@Override
	public void onPaySuccess(TradeResult arg0) {
		Logger.debug(ProductChannelFragment.TAG, "支付成功" + arg0.paySuccessOrders + " fail:" + arg0.payFailedOrders);
	}
}
