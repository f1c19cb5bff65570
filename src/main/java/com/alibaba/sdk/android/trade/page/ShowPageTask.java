/*
 * Turns a Page target into a URL and opens it through TradeHelper. A network URL is used as is,
 * and any other target is looked up in TradeConfig's mapping, with the target itself as the
 * fallback. Page.show builds this task only after checking that the target is not empty.
 */
package com.alibaba.sdk.android.trade.page;

import android.app.Activity;
import android.webkit.URLUtil;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.impl.TradeHelper;

/**
 * 执行展示页面逻辑
 */
final class ShowPageTask extends AbsRunnable {

    final Page page;
    final Activity activity;
    final TradeProcessCallback callback;

    ShowPageTask(Page page, Activity activity, TradeProcessCallback callback) {
        this.page = page;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void runWithoutException() {
        String url = null;
        if (URLUtil.isNetworkUrl(page.target)) {
            url = page.target;
        } else if (TradeConfig.showPageTargetUrlMapping != null) {
            // The mapping is read when the task runs and may be null; a target with no entry
            // yields null here.
            url = TradeConfig.showPageTargetUrlMapping.get(page.target);
        }

        // 没有映射的目标直接按原值展示
        if (url == null) {
            url = page.target;
        }
        TradeHelper.INSTANCE.showPage(activity, callback, url);
    }
}
