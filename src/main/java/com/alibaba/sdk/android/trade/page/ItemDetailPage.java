/*
 * Shows an item's detail screen. The constructor records the item reference in the params map, and
 * show passes it to the ItemService obtained from AlibabaSDK. The constructor decides whether the
 * ID is numeric or an open ID. show reads that choice back and picks one of four service calls,
 * with or without TaokeParams.
 */
package com.alibaba.sdk.android.trade.page;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.webview.UiSettings;

import java.util.Map;

/**
 * Page to showItemDetail.
 */
public class ItemDetailPage extends Page {

    public static final String TARGET = "alisdkui://showItemDetailByItemId";

    public ItemDetailPage(String itemId, Map<String, String> exParams) {
        super(TARGET);
        if (!TextUtils.isEmpty(itemId)) {
            // Only an all-digit ID counts as numeric: "12345" goes to trade_itemId and "a1b2" to
            // trade_openItemId. A null or empty ID sets neither key, so show then makes no call
            // and leaves the callback untouched.
            if (itemId.matches("^\\d+$")) {
                this.setParam("trade_itemId", itemId);
            } else {
                this.setParam("trade_openItemId", itemId);
            }
        }
        // Stored even when null, so params always exists after construction and show can read it.
        this.setParam("exParams", exParams);
    }

    @Override
    public void show(TaokeParams taokeParams, Activity activity, UiSettings webViewUISettings, TradeProcessCallback callback) {
        ItemService mItemService = AlibabaSDK.getService(ItemService.class);
        // The digits are parsed again here; an all-digit ID too large for a long makes parseLong
        // throw NumberFormatException.
        long itemId = this.params.get("trade_itemId") == null ? 0 : Long.parseLong((String) this.params.get("trade_itemId"));
        String openItemId = this.params.get("trade_openItemId") == null ? null : (String) this.params.get("trade_openItemId");
        Map<String, String> exParams = this.params.get("exParams") == null ? null : (Map<String, String>) this.params.get("exParams");

        // The numeric ID is checked first; the constructor sets at most one of the two keys.
        if (this.params.get("trade_itemId") != null) {
            if (taokeParams != null) {
                mItemService.showTaokeItemDetailByItemId(activity, callback, webViewUISettings, itemId, 1, exParams, taokeParams);
            } else {
                mItemService.showItemDetailByItemId(activity, callback, webViewUISettings, itemId, 1, exParams);
            }
        } else if (this.params.get("trade_openItemId") != null) {
            if (taokeParams != null) {
                mItemService.showTaokeItemDetailByOpenItemId(activity, callback, webViewUISettings, openItemId, 1, exParams, taokeParams);
            } else {
                mItemService.showItemDetailByOpenItemId(activity, callback, webViewUISettings, openItemId, 1, exParams);
            }
        }
    }
}
