/*
 * Opens an item detail page for an item given by its openItemId string. When run, the task turns
 * that string into a numeric ID through ItemHelper.parseItemId. If that fails it stops, because
 * parseItemId has already sent ILLEGAL_PARAM to the callback. Otherwise it builds the URL from
 * ItemUrlConfig.itemDetailUrlFormat and hands it to ItemHelper.showItemDetailByUrl, as the
 * numeric-ID task does.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.ItemUrlConfig;
import com.alibaba.sdk.android.util.HttpHelper;

import java.util.Map;

final class ItemDetailByOpenIdTask extends AbsRunnable {
    final ItemServiceImpl owner;
    final String openItemId;
    final TradeProcessCallback callback;
    final Map options;
    final int type;
    final Activity activity;

    ItemDetailByOpenIdTask(ItemServiceImpl owner, String openItemId, TradeProcessCallback callback, Map options, int type, Activity activity) {
        this.owner = owner;
        this.openItemId = openItemId;
        this.callback = callback;
        this.options = options;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void runWithoutException() {
        ItemHelper helper = InstanceHolder.INSTANCE;
        String openItemId = this.openItemId;
        TradeProcessCallback parseCallback = this.callback;
        Map options = this.options;
        // Returns null both for a null openItemId and for one the analyzer cannot read, and in
        // each case has already reported the failure.
        Long itemId = ItemHelper.parseItemId(openItemId, parseCallback);
        // On a null ID nothing more happens here; the caller learns of the failure only through
        // the callback.
        if (itemId != null) {
            final ItemServiceImpl owner = this.owner;
            final TradeProcessCallback callback = this.callback;
            final int type = this.type;
            StringBuilder query = new StringBuilder();
            // Without options the query part is empty, and the URL carries only the parsed ID.
            String url = this.options != null ? HttpHelper.encodeRequest(this.options) : "";
            query.append(url);
            //1.生成Url
            url = String.format(ItemUrlConfig.itemDetailUrlFormat, new Object[]{itemId, query.toString()});
            if (!TextUtils.isEmpty(url)) {
                //2.显示WebView
                InstanceHolder.INSTANCE.showItemDetailByUrl(this.activity, this.callback, url);
            }
        }
    }
}
