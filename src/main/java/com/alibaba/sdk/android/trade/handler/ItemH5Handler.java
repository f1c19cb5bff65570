/*
 * Builds the H5 item detail URL by formatting the item id into TradeConfig.tbItemDetailUrl and
 * tags the page with the "baichuanH5" web view type. The open type does not change the URL.
 */
package com.alibaba.sdk.android.trade.handler;

import android.text.TextUtils;

import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;

public class ItemH5Handler extends AbstractItemHandler {

    public ItemH5Handler(HandlerInfo handlerInfo) {
        super(handlerInfo);
    }

    @Override
    protected final String getWebViewType() {
        return "baichuanH5";
    }

    @Override
    protected final String buildUrl(int openType, String itemId) {
        String url = String.format(TradeConfig.tbItemDetailUrl, itemId);
        String ext = null;
        if (!TextUtils.isEmpty(ext)) {
            url += "&" + ext;
        }
        return url;
    }

}
