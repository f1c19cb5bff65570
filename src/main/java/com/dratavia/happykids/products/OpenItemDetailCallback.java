/*
 * Trade callback that only logs the outcome under ProductChannelFragment's tag. A failure carrying
 * the order-query exception code logs a failed order confirmation. Any other failure code logs a
 * cancelled trade.
 */
package com.dratavia.happykids.products;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.dratavia.widgets.Logger;

class OpenItemDetailCallback implements TradeProcessCallback {

    final ProductChannelFragment owner;

    OpenItemDetailCallback(ProductChannelFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(int code, String msg) {
        if (code == ResultCode.QUERY_ORDER_RESULT_EXCEPTION.code) {
            // 订单异常
            Logger.debug(ProductChannelFragment.TAG, "确认交易订单失败");
		} else {
            Logger.debug(ProductChannelFragment.TAG, "交易取消");
		}
	}

    @Override
    public void onPaySuccess(TradeResult tradeResult) {
        // On payment, both the paid and the failed orders of the result are logged.
        Logger.debug(ProductChannelFragment.TAG, "支付成功" + tradeResult.paySuccessOrders + " fail:" +
                tradeResult.payFailedOrders);
	}
}
