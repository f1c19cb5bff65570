/*
 * Stand-in for the Alibaba trade SDK's item service implementation: with no trade kernel, an item id
 * opens the item's mobile page in the browser (type 2 Tmall, otherwise Taobao). An open item id can
 * not be resolved to an item id without the SDK's security service, so it fails with ILLEGAL_PARAM.
 */
package com.alibaba.sdk.android.trade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.webview.UiSettings;

import java.util.Map;

public class LocalItemService implements ItemService {

	static final String TMALL_ITEM_URL = "http://detail.m.tmall.com/item.htm?id=%s";
	static final String TAOBAO_ITEM_URL = "http://h5.m.taobao.com/cm/snap/index.html?id=%s";

	@Override
	public void showItemDetailByItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings,
			long itemId, int itemType, Map<String, String> exParams) {
		String url = String.format(itemType == 2 ? TMALL_ITEM_URL : TAOBAO_ITEM_URL, itemId);
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (RuntimeException e) {
			if (callback != null) {
				callback.onFailure(ResultCode.ILLEGAL_PARAM.code, e.getMessage());
			}
		}
	}

	@Override
	public void showItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings,
			String openItemId, int itemType, Map<String, String> exParams) {
		if (callback != null) {
			callback.onFailure(ResultCode.ILLEGAL_PARAM.code, "openItemId");
		}
	}

	@Override
	public void showTaokeItemDetailByItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings,
			long itemId, int itemType, Map<String, String> exParams, TaokeParams taokeParams) {
		showItemDetailByItemId(activity, callback, uiSettings, itemId, itemType, exParams);
	}

	@Override
	public void showTaokeItemDetailByOpenItemId(Activity activity, TradeProcessCallback callback, UiSettings uiSettings,
			String openItemId, int itemType, Map<String, String> exParams, TaokeParams taokeParams) {
		showItemDetailByOpenItemId(activity, callback, uiSettings, openItemId, itemType, exParams);
	}
}
