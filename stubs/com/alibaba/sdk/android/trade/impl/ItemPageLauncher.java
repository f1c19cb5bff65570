/* Stand-in for the Alibaba trade SDK's item page launcher (older item path): shows the URL in the trade web view. */
package com.alibaba.sdk.android.trade.impl;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;

public class ItemPageLauncher {
	private static final ItemPageLauncher INSTANCE = new ItemPageLauncher();

	public static ItemPageLauncher getInstance() {
		return INSTANCE;
	}

	public void showItemDetailPage(Activity activity, TradeProcessCallback callback, String url) {
		TradeHelper.showPageSimple(activity, callback, url);
	}
}
