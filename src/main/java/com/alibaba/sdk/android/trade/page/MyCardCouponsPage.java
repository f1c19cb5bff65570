/*
 * Shows the user's card-coupon screen. It ignores the base target, and show hands a
 * ShowCardCouponsTask to CommonUtils.startInitWaitTask under the name "api_showCardCoupons".
 */
package com.alibaba.sdk.android.trade.page;

import android.app.Activity;

import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.webview.UiSettings;

/**
 * 用户卡券页面
 */
public class MyCardCouponsPage extends Page {
    /**
     * A null target does no harm, because the overridden show never checks it.
     */
    public MyCardCouponsPage() {
        super(null);
    }

    @Override
    public void show(TaokeParams taokeParams, final Activity activity, final UiSettings webViewUISettings,
                     final TradeProcessCallback callback) {
        // TaokeParams and UI settings are not passed on; the task gets only the page, activity and
        // callback.
        CommonUtils.startInitWaitTask(activity, callback, new ShowCardCouponsTask(this, activity, callback),
                "api_showCardCoupons");
    }

}
