/*
 * Opens an item detail page for the item id in the handler context, with subclasses supplying the
 * URL and the web view type. It reads the callback and taoke parameters from the context extras
 * and builds the URL from the item id and open type. Depending on the TAOKE_TRACE_TYPE plugin
 * setting, it then either swaps the URL for a queried trace link or records a trace. It stores the
 * web view type in the context before passing the URL and all context parameters to ItemIdHelper.
 */
package com.alibaba.sdk.android.trade.handler;

import android.text.TextUtils;

import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TaokeTrace;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.item.ItemIdHelper;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.ui.bus.handler.HandlerAction;
import com.alibaba.sdk.android.ui.bus.handler.HandlerContext;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;

import java.io.Serializable;

public abstract class AbstractItemHandler implements HandlerAction {

    protected HandlerInfo handlerInfo;

    public AbstractItemHandler(HandlerInfo handlerInfo) {
        this.handlerInfo = handlerInfo;
    }

    @Override
    public boolean execute(HandlerContext handlerContext) {
        boolean result = true;

        TradeProcessCallback tradeProcessCallback = null;
        Object tradeProcessCallbackObj = handlerContext.getExtraParameter("trade_tradeProcessCallback");
        // A callback of any other type is ignored and null is passed on instead.
        if (tradeProcessCallbackObj instanceof TradeProcessCallback) {
            tradeProcessCallback = (TradeProcessCallback) tradeProcessCallbackObj;
        }

        Long itemId = null;
        try {
            // A missing or non-numeric trade_itemId is logged, and execute then returns false
            // without opening anything.
            itemId = Long.parseLong(handlerContext.getContextParameter("trade_itemId"));
        } catch (Exception e) {
            AliSDKLogger.e("ui", "fail to parse the itemId", e);
        }
        if (itemId == null) {
            result = false;
        } else {
            // The open type is 1 when trade_itemType is absent or not an integer.
            int openType = 1;
            try {
                openType = Integer.parseInt(handlerContext.getContextParameter("trade_itemType"));
            } catch (Exception e) {
                AliSDKLogger.e("ui", "fail to parse the itemType", e);
            }
            String url = buildUrl(openType, String.valueOf(itemId));
            if (TextUtils.isEmpty(url))  {
                result = false;
            } else {
                // 尝试打点
                TaokeParams taokeParam = (TaokeParams) handlerContext.getExtraParameter("trade_taokeParam");
                if (taokeParam != null) {
                    // The setting defaults to 2, so with no configuration a trace is recorded and
                    // the built URL is opened unchanged.
                    int pluginType = TradeConfig.pluginConfigs.getIntValue("TAOKE_TRACE_TYPE", 2);
                    if (pluginType == 1) {
                        // 查询打点链接，成功时替换url
                        Result ret = TaokeTrace.INSTANCE.queryItemTrace(itemId, url, taokeParam.pid, taokeParam.unionId);
                        if (ret.isSuccess() && !TextUtils.isEmpty((CharSequence) ret.data)) {
                            url = (String) ret.data;
                        }
                    } else {
                        TaokeTrace.INSTANCE.traceItem(itemId, url, taokeParam, handlerContext.getHost());
                    }
                }
                // This is set before the call below so that the web view type is part of the
                // parameter map passed along.
                handlerContext.setContextParameter("h5WebViewType", getWebViewType());
                // Once a URL has been built, the result stays true whatever happens when the page
                // is opened.
                ItemIdHelper.INSTANCE.openItemDetail(handlerContext.activity, tradeProcessCallback, url, (Serializable) handlerContext.getContextParameters());
            }
        }

        return result;
    }

    protected abstract String getWebViewType();

    /**
     * Returns the page URL for the item, and a null or empty URL makes execute return false.
     */
    protected abstract String buildUrl(int openType, String itemId);

}
