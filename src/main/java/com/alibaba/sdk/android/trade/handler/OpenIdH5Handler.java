/*
 * Builds the H5 shop URL for an open id and tags the page with the "baichuanH5" web view type.
 */
package com.alibaba.sdk.android.trade.handler;

import android.text.TextUtils;

import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;

public class OpenIdH5Handler extends AbstractOpenIdHandler {

    public OpenIdH5Handler(HandlerInfo handlerInfo) {
        super(handlerInfo);
    }

    @Override
    protected final String getWebViewType() {
        return "baichuanH5";
    }

    @Override
    protected final String buildUrl(int openType, String openId) {
        String url;
        // Open type 2 selects the Tmall shop template, and every other value, including the
        // default 1, uses the Taobao shop template.
        if (openType == 2) {
            url = String.format(TradeConfig.tmallShopUrl, openId);
        } else {
            url = String.format(TradeConfig.tbShopUrl, openId);
        }
        String ext = null;
        if (!TextUtils.isEmpty(ext)) {
            url += "&" + ext;
        }
        return url;
    }

}
