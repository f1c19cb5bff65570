/*
 * Rewrites the filter context's URI to a tracked link for an item when taoke parameters are
 * present. It takes the item id from the "trade_itemId" context parameter, or else from the "id"
 * query parameter, and asks TaokeTrace for a trace link for that item. The URI is replaced only
 * when the query succeeds with a non-empty link, and the return value tells whether that happened.
 */
package com.alibaba.sdk.android.trade.filter;

import android.text.TextUtils;

import com.alibaba.sdk.android.model.Result;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.impl.TaokeTrace;
import com.alibaba.sdk.android.trade.model.TaokeParams;
import com.alibaba.sdk.android.ui.bus.filter.FilterAction;
import com.alibaba.sdk.android.ui.bus.filter.FilterContext;
import com.alibaba.sdk.android.ui.bus.filter.FilterInfo;

public class TaokeSlickUrlFilterAction implements FilterAction {

    private FilterInfo.ActionInfo actionInfo;

    public TaokeSlickUrlFilterAction(FilterInfo.ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    @Override
    public boolean execute(FilterContext context) {
        boolean result = false;

        TaokeParams taokeParams = (TaokeParams) context.getExtraParameter("trade_taokeParam");
        if (taokeParams != null) {
            Long itemId = null;
            try {
                String itemIdStr = context.getContextParameter("trade_itemId");
                if (TextUtils.isEmpty(itemIdStr)) {
                    itemIdStr = context.getQueryParameter("id");
                }
                // A null or non-numeric id makes parseLong throw, so the exception is logged,
                // itemId stays null, no trace query is made and false is returned.
                itemId = Long.parseLong(itemIdStr);
            } catch (Exception e) {
                AliSDKLogger.e("ui", "fail to parse the itemId", e);
            }
            if (itemId != null) {
                Result ret = TaokeTrace.INSTANCE.queryItemTrace(itemId, context.getUri(), taokeParams.pid, taokeParams.unionId);
                // The URI stays as it was when the query fails or yields an empty string.
                if (ret.isSuccess() && !TextUtils.isEmpty((CharSequence) ret.data)) {
                    context.setUri((String) ret.data);
                    result = true;
                }
            }
        }
        return result;
    }
}
