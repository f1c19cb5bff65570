/*
 * Implements the item service entry points that open item detail pages, taoke item detail pages
 * and plain pages. Each public method uses the configured default callback when none is given and
 * checks its arguments. If a check fails it reports through the callback; otherwise it wraps the
 * work in a task object and passes it to CommonUtils.startInitWaitTask with an API tag string. The
 * package-level static helpers are called by those tasks to build the context parameter map and to
 * choose the detail page handlers.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.ResultCode;
import com.alibaba.sdk.android.trade.ItemService;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.util.CommonUtils;
import com.alibaba.sdk.android.webview.UiSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>Title: ItemServiceImpl</p>
 */
public final class ItemServiceImpl implements ItemService {

    /**
     * Copies the extra params and fills in ISV code, taoke params and the default pid.
     */
    static Map getParams(Map extraParams, TaokeParams taokeParams) {
        // A fresh map is built, so neither the puts below nor the trade_* keys the tasks add later
        // ever change the caller's extraParams.
        Map params = new HashMap();
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        // A caller-supplied isv_code wins; the default only fills a missing key.
        if (!params.containsKey("isv_code") && TradeConfigs.defaultISVCode != null) {
            params.put("isv_code", TradeConfigs.defaultISVCode);
        }
        // Taoke fields overwrite any caller values with the same keys, even when a field is null,
        // because HashMap accepts null values.
        if (taokeParams != null) {
            params.put("unionId", taokeParams.unionId);
            params.put("pid", taokeParams.pid);
            params.put("subPid", taokeParams.subPid);
        }
        // This checks whether the key exists, not its value. When taokeParams was given with a
        // null pid, the key exists and the default pid is not applied. With no taokeParams and no
        // caller pid, a default of "p1" gives pid=p1.
        if (!params.containsKey("pid") && TradeConfigs.defaultTaokePid != null) {
            params.put("pid", TradeConfigs.defaultTaokePid);
        }
        return params;
    }

    /**
     * A null map or a missing key gives null, which resolveDetailHandler turns into null as well.
     */
    static String getItemDetailPageViewType(Map extraParams) {
        return extraParams != null ? (String) extraParams.get("itemDetailViewType") : null;
    }

    /**
     * Maps a view-type string to a UI bus handler name. Null or any other string gives null, and
     * the tasks then leave that slot out of the preferred handler list.
     */
    static String resolveDetailHandler(String webViewType) {
        if ("baichuanH5".equals(webViewType)) {
            return "baiChuanH5TaobaoItemDetailHandler";
        } else if ("taobaoH5".equals(webViewType)) {
            return "taobaoH5TaobaoItemDetailHandler";
        } else if ("taobaoNative".equals(webViewType)) {
            return "nativeTaobaoItemDetailHandler";
        } else {
            return null;
        }
    }

    @Override
    public void showItemDetailByItemId(final Activity activity, final TradeProcessCallback callback, UiSettings uiSettings,
                                       final long itemId, final int itemType, final Map<String, String> extraParams) {
        // A null callback is replaced by the configured default before the task is built, so the
        // task and any failure report use the same target.
        final TradeProcessCallback targetCallback;
        if (callback != null) {
            targetCallback = callback;
        } else {
            targetCallback = TradeConfigs.defaultTradeProcessCallback;
        }
        // A numeric id needs no check here, so the task is scheduled directly.
        Runnable onInitComplete = new ShowItemDetailByIdTask(this, targetCallback, itemId, itemType, extraParams, activity);
        CommonUtils.startInitWaitTask(activity, targetCallback, onInitComplete, "api_showItemDetail");
    }

    @Override
    public void showItemDetailByOpenItemId(final Activity activity, final TradeProcessCallback callback, UiSettings uiSettings,
                                           final String itemId, final int itemType, final Map<String, String> extraParams) {
        final TradeProcessCallback targetCallback;
        if (callback != null) {
            targetCallback = callback;
        } else {
            targetCallback = TradeConfigs.defaultTradeProcessCallback;
        }
        // A null or empty id is rejected up front with code 14 and the argument name, and no task
        // is scheduled.
        if (TextUtils.isEmpty(itemId)) {
            ResultCode resultCode = ResultCode.create(14, "itemId");
            CommonUtils.onFailure(targetCallback, resultCode);
        } else {
            Runnable onInitComplete = new ShowItemDetailByOpenIdTask(
                    this, itemId, targetCallback, itemType, extraParams, activity);
            CommonUtils.startInitWaitTask(
                    activity, targetCallback, onInitComplete, "api_showItemDetail");
        }
    }

    @Override
    public void showPage(final Activity activity, final TradeProcessCallback callback, UiSettings uiSettings, final String url) {
        final TradeProcessCallback tradeProcessCallback;
        if (callback != null) {
            tradeProcessCallback = callback;
        } else {
            tradeProcessCallback = TradeConfigs.defaultTradeProcessCallback;
        }
        // A null or empty url is reported the same way, and ShowPageTask is never created for it.
        if (TextUtils.isEmpty(url)) {
            ResultCode resultCode = ResultCode.create(14, "url");
            CommonUtils.onFailure(tradeProcessCallback, resultCode);
        } else {
            Runnable onInitComplete = new ShowPageTask(this, url, activity, tradeProcessCallback);
            CommonUtils.startInitWaitTask(activity, tradeProcessCallback, onInitComplete, "api_showPage");
        }
    }

    @Override
    public void showTaokeItemDetailByItemId(final Activity activity, final TradeProcessCallback callback, UiSettings uiSettings,
                                            final long itemId, final int itemType, final Map<String, String> extraParams, final TaokeParams taokeParams) {
        final TradeProcessCallback tradeProcessCallback;
        if (callback != null) {
            tradeProcessCallback = callback;
        } else {
            tradeProcessCallback = TradeConfigs.defaultTradeProcessCallback;
        }
        // A null taokeParams and an empty pid produce the same code and message, so the callback
        // cannot tell them apart.
        if (taokeParams == null) {
            ResultCode resultCode = ResultCode.create(14, "taokeParams,taokeParams.pid");
            CommonUtils.onFailure(tradeProcessCallback, resultCode);
        } else if (TextUtils.isEmpty(taokeParams.pid)) {
            ResultCode resultCode = ResultCode.create(14, "taokeParams,taokeParams.pid");
            CommonUtils.onFailure(tradeProcessCallback, resultCode);
        } else {
            Runnable onInitComplete = new ShowTaokeItemByIdTask(this, tradeProcessCallback, taokeParams, itemId, itemType, extraParams, activity);
            CommonUtils.startInitWaitTask(activity, tradeProcessCallback, onInitComplete, "api_showTaokeItemDetail");
        }
    }

    @Override
    public void showTaokeItemDetailByOpenItemId(final Activity activity, final TradeProcessCallback callback, UiSettings uiSettings,
                                                final String itemId, final int itemType, final Map<String, String> extraParams, final TaokeParams taokeParams) {
        final TradeProcessCallback tradeProcessCallback;
        if (callback != null) {
            tradeProcessCallback = callback;
        } else {
            tradeProcessCallback = TradeConfigs.defaultTradeProcessCallback;
        }
        // Only a null itemId is rejected here. An empty string passes this check and goes on to
        // the task's parseItemId call.
        if (itemId == null || taokeParams == null || TextUtils.isEmpty(taokeParams.pid)) {
            ResultCode resultCode = ResultCode.create(14, "taokeParams,taokeParams.pid, itemId");
            CommonUtils.onFailure(tradeProcessCallback, resultCode);
        } else {
            Runnable onInitComplete = new ShowTaokeItemByOpenIdTask(
                    this, itemId, tradeProcessCallback, taokeParams, itemType, extraParams, activity);
            CommonUtils.startInitWaitTask(activity, tradeProcessCallback, onInitComplete, "api_showTaokeItemDetail");
        }
    }

}
