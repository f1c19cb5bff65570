/*
 * Builds the web address of a shop page for the taobaoH5 web view type from an item type and an
 * open id, using TradeConfig's shop format strings.
 */
package com.alibaba.sdk.android.trade.handler;

import android.text.TextUtils;

import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;

public class TaobaoH5LinkHandler extends AbstractOpenIdHandler {

    public TaobaoH5LinkHandler(HandlerInfo handlerInfo) {
        super(handlerInfo);
    }

    @Override
    protected final String getWebViewType() {
        return "taobaoH5";
    }

    @Override
    protected final String buildUrl(int itemType, String openId) {
        String url = null;
        // Type 2 selects the Tmall shop format; any other value, including 0 or a negative,
        // selects the Taobao shop format, with the open id substituted into it.
        if (itemType == 2) {
            // tmall shop
            url = String.format(TradeConfig.tmallShopUrl, openId);
        } else {
            // taobao shop
            url = String.format(TradeConfig.tbShopUrl, openId);
        }

        String sid = null;

        if (!TextUtils.isEmpty(sid)) {
            url = url + "&" + sid;
        }

        return url;
    }
}
