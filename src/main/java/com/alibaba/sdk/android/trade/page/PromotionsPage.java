/*
 * Shows a promotions screen. It stores a type and a parameter string as params, and show passes
 * both, with the activity and callback, to the PromotionService from AlibabaSDK. TaokeParams and
 * UI settings are not used.
 */
package com.alibaba.sdk.android.trade.page;

import android.app.Activity;

import com.alibaba.sdk.android.AlibabaSDK;
import com.alibaba.sdk.android.trade.PromotionService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.webview.UiSettings;

/**
 * Page to showPromotions.
 */
public class PromotionsPage extends Page {

    public PromotionsPage(String type, String param) {
        super(null);
        // Both values are stored even when null.
        this.setParam("type", type);
        this.setParam("param", param);
    }

    @Override
    public void show(TaokeParams taokeParams, Activity activity, UiSettings webViewUISettings, TradeProcessCallback callback) {
        PromotionService mPromotionService = AlibabaSDK.getService(PromotionService.class);
        // A missing key and a stored null both give null here.
        String type = this.params.get("type") == null ? null : (String) this.params.get("type");
        String param = this.params.get("param") == null ? null : (String) this.params.get("param");
        mPromotionService.showPromotions(activity, type, param, callback);
    }
}
