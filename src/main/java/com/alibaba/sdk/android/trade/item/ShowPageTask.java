/*
 * Opens a page URL through TradeHelper.showPage, after an optional substitution from a configured
 * URL mapping.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.impl.TradeHelper;

final class ShowPageTask extends AbsRunnable {
    final ItemServiceImpl owner;
    final String url;
    final Activity activity;
    final TradeProcessCallback callback;
    ShowPageTask(ItemServiceImpl owner, String url, Activity activity, TradeProcessCallback callback) {
        this.owner = owner;
        this.url = url;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void runWithoutException() {
        String mappedUrl = null;
        // The mapping is optional. A null mapping or no entry for this exact url leaves the
        // caller's url unchanged; a matching entry replaces it completely.
        if (TradeConfig.showPageTargetUrlMapping != null) {
            mappedUrl = TradeConfig.showPageTargetUrlMapping.get(url);
        }
        String targetUrl = mappedUrl != null ? mappedUrl : url;
        TradeHelper.INSTANCE.showPage(activity, callback, targetUrl);
    }
}
