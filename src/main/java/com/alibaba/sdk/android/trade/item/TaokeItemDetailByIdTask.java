/*
 * Opens an item detail page for a numeric item ID with taoke parameters attached. When run, the
 * task first requires a TaokeParams with a non-empty pid. If that is missing, it reports
 * ILLEGAL_PARAM and stops before any URL is built. Otherwise it builds the URL from
 * ItemUrlConfig.itemDetailUrlFormat with the ID and the encoded options. Before the page is shown,
 * it records the params with TaokeItemTracker under the item ID, then launches through ItemHelper.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.ItemUrlConfig;
import com.alibaba.sdk.android.trade.impl.TaokeItemTracker;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.util.HttpHelper;

import java.util.Map;

final class TaokeItemDetailByIdTask implements Runnable {
    final ItemServiceImpl owner;
    final TaokeParams params;
    final TradeProcessCallback callback;
    final int type;
    final long itemId;
    final Map options;
    final Activity activity;

    TaokeItemDetailByIdTask(ItemServiceImpl itemServiceImpl, TaokeParams taokeParams, TradeProcessCallback callback, int type,
             long itemId, Map map, Activity activity) {
        super();
        this.owner = itemServiceImpl;
        this.params = taokeParams;
        this.callback = callback;
        this.type = type;
        this.itemId = itemId;
        this.options = map;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Both a missing params object and an empty or null pid fail here with the same code.
        if (params == null || TextUtils.isEmpty(params.pid)) {
            CommonUtils.onFailure(callback, ResultCode.ILLEGAL_PARAM);
            return;
        }

        final ItemServiceImpl owner = this.owner;
        final TradeProcessCallback callback = this.callback;
        final int type = this.type;
        StringBuilder query = new StringBuilder();
        // Null options produce an empty query string rather than an error.
        String url = this.options != null ? HttpHelper.encodeRequest(this.options) : "";

        query.append(url);
        //1.生成Url
        url = String.format(ItemUrlConfig.itemDetailUrlFormat, new Object[]{itemId, query.toString()});
        // String.format returns a string, so this branch runs whenever formatting does not throw.
        if (url != null) {
            //记录淘客信息
            TaokeItemTracker.getInstance().recordTaokeParams(Long.valueOf(itemId), params);

            //2.显示WebView
            InstanceHolder.INSTANCE.showItemDetailByUrl(this.activity, this.callback, url);
        }
    }
}
