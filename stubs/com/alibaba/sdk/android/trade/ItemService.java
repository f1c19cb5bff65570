/*
 * Stand-in for the Alibaba trade SDK's com.alibaba.sdk.android.trade.ItemService (opens a Taobao or
 * Tmall item page); implemented by the checkout's trade.item.ItemServiceImpl.
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.webview.UiSettings;

import java.util.Map;

public interface ItemService {
	void showItemDetailByItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings,
			long itemId, int itemType, Map<String, String> exParams);

	void showItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings,
			String openItemId, int itemType, Map<String, String> exParams);

	void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings,
			long itemId, int itemType, Map<String, String> exParams, TaokeParams taokeParams);

	void showTaokeItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings,
			String openItemId, int itemType, Map<String, String> exParams, TaokeParams taokeParams);

	void showPage(Activity activity, TradeProcessCallback callback, UiSettings uiSettings, String url);
}
