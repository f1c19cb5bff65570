/*
 * Opens a shop page for the open id in the handler context, with subclasses building the URL and
 * naming the web view type. It follows the same steps as AbstractItemHandler: it reads the
 * callback and taoke extras and builds the URL from the open id and "trade_openType". It then
 * traces the seller, sets "h5WebViewType" and passes the URL with all context parameters to
 * ShopHelper. Unlike the item path, a queried trace result never replaces the URL.
 */
package com.alibaba.sdk.android.trade.handler;

import android.text.TextUtils;

import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TaokeTrace;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.trade.shop.ShopHelper;
import com.alibaba.sdk.android.ui.bus.handler.HandlerAction;
import com.alibaba.sdk.android.ui.bus.handler.HandlerContext;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;

import java.io.Serializable;

public abstract class AbstractOpenIdHandler implements HandlerAction {

    protected HandlerInfo handlerInfo;

    public AbstractOpenIdHandler(HandlerInfo handlerInfo) {
        this.handlerInfo = handlerInfo;
    }

    @Override
    public boolean execute(HandlerContext handlerContext) {
        boolean result = true;

        TradeProcessCallback tradeProcessCallback = null;
        Object tradeProcessCallbackObj = handlerContext.getExtraParameter("trade_tradeProcessCallback");
        if (tradeProcessCallbackObj instanceof TradeProcessCallback) {
            tradeProcessCallback = (TradeProcessCallback) tradeProcessCallbackObj;
        }
        String openId = null;
        try {
            openId = handlerContext.getContextParameter("trade_openId");
        } catch (Exception e) {
            AliSDKLogger.e("ui", "fail to parse the itemId", e);
        }
        // An empty or missing open id makes execute return false without opening anything.
        if (TextUtils.isEmpty(openId)) {
            result = false;
        } else {
            // The open type is 1 when trade_openType is absent or not an integer, and each
            // subclass decides what the values mean.
            int openType = 1;
            try {
                openType = Integer.parseInt(handlerContext.getContextParameter("trade_openType"));
            } catch (Exception e) {
                AliSDKLogger.e("ui", "fail to parse the itemType", e);
            }
            String url = buildUrl(openType, openId);
            if (TextUtils.isEmpty(url))  {
                result = false;
            } else {
                // 尝试打点
                TaokeParams taokeParam = (TaokeParams) handlerContext.getExtraParameter("trade_taokeParam");
                if (taokeParam != null) {
                    int pluginType = TradeConfig.pluginConfigs.getIntValue("TAOKE_TRACE_TYPE", 2);
                    if (pluginType == 1) {
                        // The query result is discarded, so the shop opens with the built URL in
                        // both trace modes.
                        TaokeTrace.INSTANCE.querySellerTrace(openId, url, taokeParam.pid, taokeParam.unionId);
                    } else {
                        TaokeTrace.INSTANCE.traceSeller(openId, url, taokeParam, handlerContext.getHost());
                    }
                }
                // This is set before the call below so that the web view type travels in the
                // parameter map.
                handlerContext.setContextParameter("h5WebViewType", getWebViewType());
                ShopHelper.INSTANCE.openShop(handlerContext.activity, tradeProcessCallback, url, (Serializable) handlerContext.getContextParameters());
            }

        }

        return result;
    }

    protected abstract String getWebViewType();

    /**
     * Returns the shop URL, and a null or empty URL makes execute return false.
     */
    protected abstract String buildUrl(int openType, String openId);

}
