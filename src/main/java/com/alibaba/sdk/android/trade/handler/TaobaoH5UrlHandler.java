/*
 * Builds the web address of an item detail page for the taobaoH5 web view type from an item type
 * and an item id, using TradeConfig's format strings.
 */
package com.alibaba.sdk.android.trade.handler;

import android.text.TextUtils;

import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.ui.bus.handler.HandlerInfo;

public class TaobaoH5UrlHandler extends AbstractItemHandler {

    public TaobaoH5UrlHandler(HandlerInfo handlerInfo) {
        super(handlerInfo);
    }

    @Override
    protected final String getWebViewType() {
        return "taobaoH5";
    }

    @Override
    protected final String buildUrl(int itemType, String itemId) {
        String url = null;
        // Type 2 selects the Tmall item detail format; every other value, including 0 or a
        // negative, selects the shoutao format, with the item id substituted into it.
        if (itemType == 2) {
            // tmall item
            url = String.format(TradeConfig.tmallItemDetailUrl, itemId);
        } else {
            // taobao item
            url = String.format(TradeConfig.shoutaoItemDetailUrl, itemId);
        }

        String sid = null;

        if (!TextUtils.isEmpty(sid)) {
            url = url + "&" + sid;
        }

        return url;
    }
}
