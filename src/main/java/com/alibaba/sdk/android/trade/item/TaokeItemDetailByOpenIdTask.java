/*
 * Opens an item detail page for an openItemId with taoke parameters attached. When run, the task
 * checks two inputs in order. First the TaokeParams must have a non-empty pid. Then the openItemId
 * must parse to a numeric ID through ItemHelper.parseItemId. Either failure sends ILLEGAL_PARAM to
 * the callback and ends the run. On success it builds the URL from
 * ItemUrlConfig.itemDetailUrlFormat, records the params with TaokeItemTracker under the parsed ID,
 * and shows the page through ItemHelper.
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

final class TaokeItemDetailByOpenIdTask implements Runnable {
    final ItemServiceImpl owner;
    final TaokeParams params;
    final TradeProcessCallback callback;
    final String openItemId;
    final Map options;
    final int type;
    final Activity activity;

    TaokeItemDetailByOpenIdTask(ItemServiceImpl itemServiceImpl, TaokeParams taokeParams, TradeProcessCallback callback, String openItemId,
            Map map, int type, Activity activity) {
        super();
        this.owner = itemServiceImpl;
        this.params = taokeParams;
        this.callback = callback;
        this.openItemId = openItemId;
        this.options = map;
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Checked before parsing, so a bad pid is reported even when the openItemId is also
        // invalid, and the callback gets only one failure.
        if (this.params == null || TextUtils.isEmpty(this.params.pid)) {
            CommonUtils.onFailure(this.callback, ResultCode.ILLEGAL_PARAM);
            return;
        }

        ItemHelper helper = InstanceHolder.INSTANCE;
        String openItemId = this.openItemId;
        TradeProcessCallback parseCallback = this.callback;
        Map options = this.options;
        // On failure the error has already been reported through the callback, so the null check
        // below just ends the run.
        Long itemId = ItemHelper.parseItemId(openItemId, parseCallback);
        if (itemId != null) {
            final ItemServiceImpl owner = this.owner;
            final TradeProcessCallback callback = this.callback;
            final int type = this.type;
            StringBuilder query = new StringBuilder();
            // An absent options map leaves the query empty, and the URL carries only the parsed
            // ID.
            String url = this.options != null ? HttpHelper.encodeRequest(this.options) : "";
            query.append(url);
            //1.生成Url
            url = String.format(ItemUrlConfig.itemDetailUrlFormat, new Object[]{itemId, query.toString()});
            // Recording and launching happen only for a non-empty URL.
            if (!TextUtils.isEmpty(url)) {
                //记录淘客信息
                TaokeItemTracker.getInstance().recordTaokeParams(itemId, params);

                //2.显示WebView
                InstanceHolder.INSTANCE.showItemDetailByUrl(this.activity, this.callback, url);
            }
        }
    }
}
