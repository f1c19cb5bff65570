/*
 * Base for pages shown through the SDK: a target string plus an optional insertion-ordered map of
 * params. Subclasses fill params with setParam, and every subclass here overrides show. The
 * default show rejects an empty target through the callback. Otherwise it starts a ShowPageTask,
 * which resolves the target into a URL.
 */
package com.alibaba.sdk.android.trade.page;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.webview.UiSettings;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 电商页面
 */
public class Page {
    /**
     * 目标url
     */
    public String target;

    /**
     * url参数
     */
    public Map<String, Object> params;

    /**
     * 构造函数
     *
     * @param target 目标url
     */
    public Page(String target) {
        // params stays null until the first setParam call.
        this.target = target;
    }

    /**
     * 构造函数
     *
     * @param target 目标url
     * @param params url参数
     */
    public Page(String target, Map<String, Object> params) {
        this.target = target;
        // The given map is kept by reference, and later setParam calls write into it.
        this.params = params;
    }

    public Page setParam(String key, Object value) {
        // Created lazily as a LinkedHashMap, so keys keep insertion order.
        if (null == params) {
            params = new LinkedHashMap<String, Object>();
        }

        params.put(key, value);
        // Returns this so calls can be chained.
        return this;
    }

    /**
     * 展示页面
     *
     * @param taokeParams       淘客参数
     * @param activity          展示页面的activity
     * @param webViewUISettings webview设置
     * @param callback          展示页面的回调
     */
    public void show(TaokeParams taokeParams, Activity activity, UiSettings webViewUISettings, TradeProcessCallback callback) {
        if (TextUtils.isEmpty(this.target)) {
            // A null or empty target fails at once with code 14 and the name "url", without
            // starting any task.
            CommonUtils.onFailure(callback, ResultCode.create(14, "url"));
        } else {
            // Trimmed before the task reads it, so surrounding spaces do not defeat the
            // network-URL check or the mapping lookup.
            this.target = this.target.trim();
            CommonUtils.startInitWaitTask(activity, callback, new ShowPageTask(this, activity, callback), "api_show");
        }
    }
}
