/*
 * Opens, when run, the card-coupon page URL from TradeConfig through TradeHelper, using the
 * activity and callback it was built with. MyCardCouponsPage creates it and hands it to
 * CommonUtils.startInitWaitTask.
 */
package com.alibaba.sdk.android.trade.page;

import android.app.Activity;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.impl.TradeHelper;

/**
 * 执行展示卡券页面逻辑
 */
final class ShowCardCouponsTask extends AbsRunnable {


    final MyCardCouponsPage page;
    final Activity activity;
    final TradeProcessCallback callback;

    ShowCardCouponsTask(MyCardCouponsPage page, Activity activity, TradeProcessCallback callback) {
        this.page = page;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void runWithoutException() {
        // The URL is read from TradeConfig when the task runs, not when it is built.
        TradeHelper.INSTANCE.showPageSimple(activity, callback, TradeConfig.cardCouponsUrl);
    }
}
