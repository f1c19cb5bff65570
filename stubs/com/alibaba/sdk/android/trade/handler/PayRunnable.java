/* Stand-in for the Alibaba trade SDK's PayRunnable (not in the checkout): runs the Alipay client's
 * PayTask off the UI thread and hands its answer (resultStatus, memo, result) to the ActivityResultHandler
 * registered for RequestCode.OPEN_PAY (the checkout's PayResultHandler), as an activity result would. */
package com.alibaba.sdk.android.trade.handler;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.system.RequestCode;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.ui.TradeWebViewActivity;
import com.alibaba.sdk.android.ui.support.ActivityResultHandler;
import com.alipay.sdk.app.PayTask;

import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PayRunnable implements Runnable {
	final PayOverrideHandler owner;
	final TradeWebViewActivity activity;
	final String payParam;

	PayRunnable(PayOverrideHandler owner, TradeWebViewActivity activity, String payParam) {
		this.owner = owner;
		this.activity = activity;
		this.payParam = payParam;
	}

	static String value(String raw, String key) {
		Matcher m = Pattern.compile(key + "=\\{([^}]*)\\}").matcher(raw);
		return m.find() ? m.group(1) : null;
	}

	@Override
	public void run() {
		String raw = new PayTask(activity).pay(payParam);
		final Intent data = new Intent();
		data.putExtra("resultStatus", value(raw, "resultStatus"));
		data.putExtra("memo", value(raw, "memo"));
		data.putExtra("result", value(raw, "result"));
		TradeConfig.executorService.postUITask(new Runnable() {
			@Override
			public void run() {
				ActivityResultHandler handler = AlibabaSDK.getService(ActivityResultHandler.class, Collections.singletonMap(
						ActivityResultHandler.REQUEST_CODE_KEY, String.valueOf(RequestCode.OPEN_PAY)));
				handler.onActivityResult(ActivityResultHandler.TAE_SDK_ACTIVITY, RequestCode.OPEN_PAY, Activity.RESULT_OK, data,
						activity, null, activity.getTaeWebView());
			}
		});
	}
}
