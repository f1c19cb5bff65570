/* Stand-in for the Alibaba trade SDK's TradeService (shows a trade Page); implemented by the checkout's TradeServiceImpl. */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.Page;
import com.alibaba.sdk.android.webview.UiSettings;

public interface TradeService {
	void show(Page page, TaokeParams param, Activity activity, UiSettings uiSettings, TradeProcessCallback tradeProcessCallback);
}
