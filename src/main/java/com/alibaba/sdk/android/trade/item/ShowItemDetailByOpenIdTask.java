/*
 * Opens an item detail page for an open item id string. It first converts the id with
 * ItemIdHelper.parseItemId, and only on success builds the same kind of UI bus request as the
 * numeric-id task. The trade_api value and the request url name the open-id variant. The parsed
 * numeric id, not the open id string, is what goes into trade_itemId.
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

final class ShowItemDetailByOpenIdTask extends AbsRunnable {
    final ItemServiceImpl owner;
    final String itemOpenId;
    final TradeProcessCallback callback;
    final int itemType;
    final Map extraParams;
    final Activity activity;
    ShowItemDetailByOpenIdTask(ItemServiceImpl owner,final String itemOpenId,
                               final TradeProcessCallback callback,final int itemType,final Map extraParams, Activity activity) {
        this.owner = owner;
        this.itemOpenId = itemOpenId;
        this.callback = callback;
        this.itemType = itemType;
        this.extraParams = extraParams;
        this.activity = activity;
    }

    @Override
    public void runWithoutException() {
        // When parseItemId returns null it has already reported the failure to the callback, so
        // the task ends without sending any request.
        Long itemId = ItemIdHelper.INSTANCE.parseItemId(itemOpenId, callback);
        if (itemId != null) {
            Map extraParamsMap = new HashMap();
            extraParamsMap.put("trade_tradeProcessCallback", callback);

            Map result = owner.getParams(extraParams, null);
            extraParamsMap.put("ui_contextParams", result);
            // result is shared by reference with extraParamsMap, so these keys reach the handler
            // and override caller keys with the same names.
            result.put("trade_api", "showItemDetailByOpenItemId");
            result.put("trade_itemId", String.valueOf(itemId));
            result.put("trade_itemType", String.valueOf(itemType));

            UIBusRequest request = new UIBusRequest();
            request.activity = activity;
            request.url = "alisdkui://showItemDetailByOpenItemId";

            String viewType = owner.getItemDetailPageViewType(extraParams);
            String defaultViewType = "auto";
            String configViewType = TradeConfig.pluginConfigs.getStringValue(
                    "TRADE_DETAIL_MODE",
                    defaultViewType);
            // Only the "auto" mode lets the caller choose. Example: mode "auto", caller
            // "baichuanH5", default web view type "taobaoH5" gives
            // [baiChuanH5TaobaoItemDetailHandler, taobaoH5TaobaoItemDetailHandler].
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
            // If neither value resolves to a handler, preferredHandlers is set to null rather than
            // an empty array.
            String[] aux = handlerList.size() == 0 ? null : handlerList.toArray(new String[0]);
            request.preferredHandlers = aux;
            request.extraParams = extraParamsMap;
            request.scenario = 3;
            UIBus.getDefault().execute(request);
        }
    }
}
