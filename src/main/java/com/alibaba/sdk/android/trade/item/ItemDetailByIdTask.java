/*
 * Opens an item detail page for a numeric item ID. When run, the task encodes the optional
 * parameter map into a query string and fills ItemUrlConfig.itemDetailUrlFormat with the ID and
 * that string. It then passes the URL and callback to ItemHelper.showItemDetailByUrl, which hands
 * them to ItemPageLauncher.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.ItemUrlConfig;
import com.alibaba.sdk.android.util.HttpHelper;

import java.util.Map;

final class ItemDetailByIdTask extends AbsRunnable {
    final ItemServiceImpl owner;
    final TradeProcessCallback callback;
    final int type;
    final long itemId;
    final Map params;
    final Activity activity;

    ItemDetailByIdTask(ItemServiceImpl owner, TradeProcessCallback callback, int type,
                       long itemId, Map params, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.type = type;
        this.itemId = itemId;
        this.params = params;
        this.activity = activity;
    }

    @Override
    public final void runWithoutException() {
        final ItemServiceImpl owner = this.owner;
        final TradeProcessCallback callback = this.callback;
        final int type = this.type;
        StringBuilder query = new StringBuilder();
        // A null map gives an empty query, so the URL is still built from the ID alone.
        String url = this.params != null ? HttpHelper.encodeRequest(this.params) : "";

        query.append(url);
        //1.生成Url
        url = String.format(ItemUrlConfig.itemDetailUrlFormat, new Object[]{Long.valueOf(this.itemId), query.toString()});
        // The page is shown only when the formatted URL is non-empty.
        if (!TextUtils.isEmpty(url)) {
            //2.显示WebView
            InstanceHolder.INSTANCE.showItemDetailByUrl(this.activity, this.callback, url);
        }
    }
}
