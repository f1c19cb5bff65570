/*
 * Checks the arguments for showing a trade page and hands the call to the page. A null callback
 * falls back to the configured default, and when both are null the call does nothing. A missing
 * activity, then a missing page, is reported to the callback as failure code 14 with the
 * argument's name.
 */
package com.alibaba.sdk.android.trade.service;

import android.app.Activity;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.TradeService;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.page.Page;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.webview.UiSettings;

public final class TradeServiceImpl implements TradeService {

    @Override
    public final void show(Page page, TaokeParams param, Activity activity, UiSettings uiSettings, TradeProcessCallback tradeProcessCallback) {
        tradeProcessCallback = tradeProcessCallback == null ? TradeConfigs.defaultTradeProcessCallback : tradeProcessCallback;

        if (tradeProcessCallback != null) {
            if (activity == null) {
                CommonUtils.onFailure(tradeProcessCallback, ResultCode.create(14, "Activity"));
            } else if (page == null) {
                CommonUtils.onFailure(tradeProcessCallback, ResultCode.create(14, "Page"));
            } else {
                // uiSettings and the taoke params are passed through without any null check.
                page.show(param, activity, uiSettings, tradeProcessCallback);
            }
        }
    }
}
