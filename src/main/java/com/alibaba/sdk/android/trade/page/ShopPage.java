/*
 * Shows a shop screen. It stores a shop ID, a shop type and extra params at construction, and show
 * passes them to ShopHelper. An empty shop ID is reported to the callback instead of calling the
 * helper. With TaokeParams present the taoke call is used, otherwise the plain one, and both
 * forward the UI settings.
 */
package com.alibaba.sdk.android.trade.page;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.shop.ShopHelper;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.webview.UiSettings;

import java.util.Map;

/**
 * Page to showShop.
 */
public class ShopPage extends Page {

    public static final String TARGET = "alisdkui://showShop";

    public ShopPage(String shopId, int shopType, Map<String, String> exParams) {
        super(TARGET);
        this.setParam("trade_openId", shopId);
        this.setParam("trade_openType", shopType);
        this.setParam("exParams", exParams);
    }

    @Override
    public void show(TaokeParams taokeParams, Activity activity, UiSettings webViewUISettings, TradeProcessCallback callback) {
        // A missing ID becomes "", so the empty check below covers both null and empty.
        String shopId = this.params.get("trade_openId") == null ? "" : (String) this.params.get("trade_openId");
        if (TextUtils.isEmpty(shopId)) {
            // Fails with code 14 and the name "shopId", in the same way the base page checks its
            // target.
            CommonUtils.onFailure(callback, ResultCode.create(14, "shopId"));
        } else {
            // The constructor boxes the int as an Integer, which is unboxed here; 0 is used only
            // if the key holds null.
            int shopType = this.params.get("trade_openType") == null ? 0 : (Integer) this.params.get("trade_openType");
            Map<String, String> exParams = this.params.get("exParams") == null ? null : (Map<String, String>) this.params.get("exParams");
            if (taokeParams != null) {
                ShopHelper.INSTANCE.showTaokeShop(activity, callback, webViewUISettings, shopId, shopType, exParams, taokeParams);
            } else {
                ShopHelper.INSTANCE.showShop(activity, callback, webViewUISettings, shopId, shopType, exParams);
            }
        }
    }
}
