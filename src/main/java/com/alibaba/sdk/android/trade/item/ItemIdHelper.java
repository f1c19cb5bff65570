/*
 * Converts an open item id string to a numeric id through the configured security service and
 * forwards item detail page requests to the trade helper. The open-id tasks call parseItemId
 * before they build any page request.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.impl.TradeHelper;
import com.alibaba.sdk.android.util.CommonUtils;

import java.io.Serializable;

/**
 * item Id帮助类
 *
 */
public final class ItemIdHelper {

    public static final ItemIdHelper INSTANCE = new ItemIdHelper();

    private ItemIdHelper() { /* prevent construct */ }

    /**
     * 解析id
     *
     * @param text     item id
     * @param callback 回调
     * @return 解析成功返回id，失败返回null
     */
    public static Long parseItemId(String text, TradeProcessCallback callback) {
        Long id = TradeConfig.securityService.analyzeItemId(text);
        // A null result means the text could not be analysed, so the callback gets failure code
        // 651. Null is still returned, so callers must check it before use.
        if (id == null) {
            ResultCode resultCode = ResultCode.create(651);
            CommonUtils.onFailure(callback, resultCode);
        }
        return id;
    }

    public static void openItemDetail(Activity context, TradeProcessCallback callback, String url, Serializable extraParamsMap) {
        TradeHelper.INSTANCE.showPageWithParams(context, callback, url, extraParamsMap);
    }

}
