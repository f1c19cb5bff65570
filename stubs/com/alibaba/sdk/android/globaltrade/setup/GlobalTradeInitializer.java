/* Stand-in for the Alibaba trade SDK's global trade set-up (nothing to set up without it). */
package com.alibaba.sdk.android.globaltrade.setup;

import com.alibaba.sdk.android.app.AppContext;

public class GlobalTradeInitializer {
	public static void initialize(AppContext appContext) {
	}
}
