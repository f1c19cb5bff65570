/* Stand-in for the Alibaba trade SDK's shop helper: sends alisdkui://showShop (or showTaokeShop) over
 * the UI bus, as ItemServiceImpl's tasks do for items; openShop shows the built URL in the trade web view. */
package com.alibaba.sdk.android.trade.shop;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeHelper;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.ui.bus.UIBus;
import com.alibaba.sdk.android.ui.bus.UIBusRequest;
import com.alibaba.sdk.android.webview.UiSettings;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public enum ShopHelper {
	INSTANCE;

	public void showShop(Activity activity, TradeProcessCallback callback, UiSettings uiSettings, String shopId, int shopType,
			Map<String, String> exParams) {
		showTaokeShop(activity, callback, uiSettings, shopId, shopType, exParams, null);
	}

	public void showTaokeShop(Activity activity, TradeProcessCallback callback, UiSettings uiSettings, String shopId, int shopType,
			Map<String, String> exParams, TaokeParams taokeParams) {
		HashMap<String, String> params = new HashMap<String, String>();
		if (exParams != null) {
			params.putAll(exParams);
		}
		params.put("trade_openId", shopId);
		params.put("trade_openType", String.valueOf(shopType));
		Map<String, Object> extra = new HashMap<String, Object>();
		extra.put("trade_tradeProcessCallback", callback);
		extra.put("trade_taokeParam", taokeParams);
		extra.put("ui_contextParams", params);
		UIBusRequest request = new UIBusRequest();
		request.activity = activity;
		request.url = taokeParams != null ? "alisdkui://showTaokeShop" : "alisdkui://showShop";
		request.extraParams = extra;
		request.scenario = 3;
		UIBus.getDefault().execute(request);
	}

	public void openShop(Activity activity, TradeProcessCallback callback, String url, Serializable contextParams) {
		TradeHelper.showPageWithParams(activity, callback, url, contextParams);
	}
}
