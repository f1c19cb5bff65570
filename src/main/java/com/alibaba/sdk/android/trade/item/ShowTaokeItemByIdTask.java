/*
 * Builds and dispatches the UI bus request for a taoke item detail page by numeric id. Unlike the
 * plain detail task it implements Runnable directly. It passes taokeParams to getParams, so
 * unionId, pid and subPid enter the context map, and it also stores the TaokeParams object itself
 * under trade_taokeParam. Handler choice follows the same TRADE_DETAIL_MODE and default view type
 * rules as the other detail tasks.
 */
package com.alibaba.sdk.android.trade.item;

import android.app.Activity;

import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.callback.TradeProcessCallback;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.ui.bus.UIBus;
import com.alibaba.sdk.android.ui.bus.UIBusRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ShowTaokeItemByIdTask implements Runnable {
    final ItemServiceImpl owner;
    final TradeProcessCallback callback;
    final TaokeParams taokeParams;
    final long itemId;
    final int itemType;
    final Map extraParams;
    final Activity activity;
    ShowTaokeItemByIdTask(ItemServiceImpl owner, TradeProcessCallback callback,
                          TaokeParams taokeParams, long itemId,
                          int itemType, Map extraParams, Activity activity) {
        this.owner = owner;
        this.callback = callback;
        this.taokeParams = taokeParams;
        this.itemId = itemId;
        this.itemType = itemType;
        this.extraParams = extraParams;
        this.activity = activity;
    }

    @Override
    public void run() {
        Map extraParamsMap = new HashMap();
        extraParamsMap.put("trade_tradeProcessCallback", callback);
        // The object itself goes in the outer map, while getParams copies its fields into the
        // context map.
        extraParamsMap.put("trade_taokeParam", taokeParams);
        // getParams always sets the pid key from taokeParams here, so the default taoke pid never
        // applies. When the task comes from ItemServiceImpl, that pid has already been checked to
        // be non-empty.
        Map result = owner.getParams(extraParams, taokeParams);
        extraParamsMap.put("ui_contextParams", result);
        result.put("trade_api", "showTaokeItemDetailByItemId");
        result.put("trade_itemId", String.valueOf(itemId));
        result.put("trade_itemType", String.valueOf(itemType));

        UIBusRequest request = new UIBusRequest();
        request.activity = activity;
        request.url = "alisdkui://showTaokeItemDetailByItemId";
        String viewType = owner.getItemDetailPageViewType(extraParams);
        String defaultViewType = "auto";
        String configViewType = TradeConfig.pluginConfigs.getStringValue(
                "TRADE_DETAIL_MODE",
                defaultViewType);
        // With TRADE_DETAIL_MODE "auto" the caller's itemDetailViewType decides; any other mode
        // value overrides it. An unknown value resolves to null and is left out.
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
        // The list holds the chosen handler and then the configured default, possibly duplicated.
        // It becomes null when both are missing.
        String[] aux = handlerList.size() == 0 ? null : handlerList.toArray(new String[0]);
        request.preferredHandlers = aux;
        request.extraParams = extraParamsMap;
        request.scenario = 3;
        UIBus.getDefault().execute(request);
    }
}
