/* Stand-in for the Alibaba trade SDK's task run after the payment client said "paid": asks the server
 * (QueryPayResult) which orders were paid and ends the trade page with that result. */
package com.alibaba.sdk.android.trade.pay;

import android.app.Activity;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.task.AbsAsyncTask;
import com.alibaba.sdk.android.trade.impl.TradeHelper;
import com.alibaba.sdk.android.trade.model.TradeResult;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.webview.BaseWebViewActivity;

public class PaySuccessTask extends AbsAsyncTask<Void, Void, TradeResult> {
	private final Activity activity;

	public PaySuccessTask(Activity activity) {
		this.activity = activity;
	}

	@Override
	protected TradeResult asyncExecute(Void... params) {
		return activity instanceof TradeWebViewActivity ? TradeHelper.queryPayResult(((TradeWebViewActivity) activity).orderIds) : null;
	}

	@Override
	protected void onPostExecute(TradeResult result) {
		if (activity instanceof TradeWebViewActivity && result != null) {
			((TradeWebViewActivity) activity).setResult(result);
		} else if (activity instanceof BaseWebViewActivity) {
			((BaseWebViewActivity) activity).setResult(ResultCode.QUERY_ORDER_RESULT_EXCEPTION);
		}
	}

	@Override
	protected void doWhenException(Throwable t) {
	}

	@Override
	protected void doFinally() {
	}
}
