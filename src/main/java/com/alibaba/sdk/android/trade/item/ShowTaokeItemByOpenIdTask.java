/*
 * Opens a taoke item detail page for an open item id string. It converts the id with
 * ItemIdHelper.parseItemId and stops if that fails. Otherwise it builds the taoke request like the
 * numeric-id task: the TaokeParams object goes in the outer map and its fields go into the context
 * map with the open-id trade_api and url. Handler choice uses the same TRADE_DETAIL_MODE and
 * default view type rules.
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

final class ShowTaokeItemByOpenIdTask implements Runnable {
    final ItemServiceImpl owner;
    final String itemOpenId;
    final TradeProcessCallback callback;
    final TaokeParams taokeParams;
    final int itemType;
    final Map extraParams;
    final Activity activity;
    ShowTaokeItemByOpenIdTask(ItemServiceImpl owner, final String itemOpenId, final TradeProcessCallback callback,
                              final TaokeParams taokeParams,final int itemType,final Map extraParams, Activity activity) {
        this.owner = owner;
        this.itemOpenId = itemOpenId;
        this.callback = callback;
        this.taokeParams = taokeParams;
        this.itemType = itemType;
        this.extraParams = extraParams;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null result has already been reported to the callback by parseItemId, so no request is
        // sent.
        Long itemId = ItemIdHelper.INSTANCE.parseItemId(itemOpenId, callback);
        if (itemId != null) {
            Map extraParamsMap = new HashMap();
            extraParamsMap.put("trade_tradeProcessCallback", callback);
            // The TaokeParams object is passed to the handler as is; getParams below copies
            // unionId, pid and subPid into the context map.
            extraParamsMap.put("trade_taokeParam", taokeParams);

            // Because getParams always writes the pid key from taokeParams, the default taoke pid
            // is not used on this path.
            Map result = owner.getParams(extraParams, taokeParams);
            extraParamsMap.put("ui_contextParams", result);
            // These puts come after getParams, so they replace caller keys with the same names.
            // The numeric id, not the open id string, is stored as trade_itemId.
            result.put("trade_api", "showTaokeItemDetailByOpenItemId");
            result.put("trade_itemId", String.valueOf(itemId));
            result.put("trade_itemType", String.valueOf(itemType));

            UIBusRequest request = new UIBusRequest();
            request.activity = activity;
            request.url = "alisdkui://showTaokeItemDetailByOpenItemId";

            String viewType = owner.getItemDetailPageViewType(extraParams);
            String defaultViewType = "auto";
            String configViewType = TradeConfig.pluginConfigs.getStringValue(
                    "TRADE_DETAIL_MODE",
                    defaultViewType);
            // Example: mode "auto", caller "taobaoNative", no default web view type gives
            // [nativeTaobaoItemDetailHandler]. Mode "taobaoH5" gives
            // taobaoH5TaobaoItemDetailHandler whatever the caller asked for.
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
            // An empty list becomes null rather than an empty array.
            String[] aux = handlerList.size() == 0 ? null : handlerList.toArray(new String[0]);
            request.preferredHandlers = aux;
            request.extraParams = extraParamsMap;
            request.scenario = 3;
            UIBus.getDefault().execute(request);
        }
    }
}
