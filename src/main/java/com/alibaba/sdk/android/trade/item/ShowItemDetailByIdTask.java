/*
 * Builds and dispatches the UI bus request that opens an item detail page for a numeric item id.
 * It stores the callback and a context map from ItemServiceImpl.getParams, adds the trade_* keys,
 * and picks up to two preferred handlers from the view-type settings. It then executes the request
 * on the default UI bus.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;

import com.alibaba.sdk.android.task.AbsRunnable;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.ui.bus.UIBus;
import com.alibaba.sdk.android.ui.bus.UIBusRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ShowItemDetailByIdTask extends AbsRunnable {
    final ItemServiceImpl owner;
    final TradeProcessCallback callback;
    final long itemId;
    final int itemType;
    final Map extraParams;
    final Activity activity;
    ShowItemDetailByIdTask(ItemServiceImpl owner, TradeProcessCallback callback, long itemId,
                           int itemType, Map extraParams, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.itemId = itemId;
        this.itemType = itemType;
        this.extraParams = extraParams;
        this.activity = activity;
    }

    @Override
    public void runWithoutException() {
        // The outer map carries objects for the handler; the string parameters live in the inner
        // ui_contextParams map.
        Map extraParamsMap = new HashMap();
        extraParamsMap.put("trade_tradeProcessCallback", callback);
        Map result = owner.getParams(extraParams, null);
        extraParamsMap.put("ui_contextParams", result);
        // result is already stored in extraParamsMap by reference, so these puts still reach the
        // handler. They also replace any caller keys with the same names.
        result.put("trade_api", "showItemDetailByItemId");
        result.put("trade_itemId", String.valueOf(itemId));
        result.put("trade_itemType", String.valueOf(itemType));

        UIBusRequest request = new UIBusRequest();
        request.activity = activity;
        request.url = "alisdkui://showItemDetailByItemId";
        String viewType = owner.getItemDetailPageViewType(extraParams);
        String defaultViewType = "auto";
        String configViewType = TradeConfig.pluginConfigs.getStringValue(
                "TRADE_DETAIL_MODE",
                defaultViewType);
        // With TRADE_DETAIL_MODE at its default "auto", the caller's itemDetailViewType decides.
        // Any other config value overrides the caller: for example, "taobaoNative" gives
        // nativeTaobaoItemDetailHandler whatever the caller asked for.
        if ("auto".equals(configViewType)) {
            viewType = owner.resolveDetailHandler(viewType);
        } else {
            viewType = owner.resolveDetailHandler(configViewType);
        }
        String defaultConf = owner.resolveDetailHandler(TradeConfigs.defaultItemDetailWebViewType);
        List<String> handlerList = new ArrayList(2);
        if (viewType != null) {
            handlerList.add(viewType);
        }
        if (defaultConf != null) {
            handlerList.add(defaultConf);
        }
        // The order is the chosen handler first and the configured default second, and both may be
        // the same name. An empty list becomes null rather than an empty array.
        String[] aux = handlerList.size() == 0 ? null : handlerList.toArray(new String[0]);
        request.preferredHandlers = aux;
        request.extraParams = extraParamsMap;
        request.scenario = 3;
        UIBus.getDefault().execute(request);
    }
}
