/* Stand-in for the Alipay client SDK's com.alipay.sdk.app.PayTask (pays an order in the Alipay app).
 * There is no payment here: every payment answers unpaid (resultStatus 6001, the payer left without paying). */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		return "resultStatus={6001};memo={unpaid};result={}";
	}
}
