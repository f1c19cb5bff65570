/*
 * Adds entries from the action's configured parameters to the JSON held in the "exParams" query
 * parameter, then writes the JSON back. Keys already in the JSON keep their values. For a new key,
 * the configured value decides what is stored: the SDK key, an isv code, or an expression resolved
 * by ELResolver. The action returns true every time, even when parsing or updating fails.
 */
package com.alibaba.sdk.android.trade.filter;

import android.text.TextUtils;

import com.alibaba.sdk.android.el.ELResolver;
import com.alibaba.sdk.android.trace.AliSDKLogger;
import com.alibaba.sdk.android.trade.TradeConfigs;
import com.alibaba.sdk.android.trade.impl.TradeConfig;
import com.alibaba.sdk.android.ui.bus.filter.FilterAction;
import com.alibaba.sdk.android.ui.bus.filter.FilterContext;
import com.alibaba.sdk.android.ui.bus.filter.FilterInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class UpdateExParamsFilterAction implements FilterAction {
    private FilterInfo.ActionInfo actionInfo;

    public UpdateExParamsFilterAction(FilterInfo.ActionInfo actionInfo) {
        this.actionInfo = actionInfo;
    }

    @Override
    public boolean execute(FilterContext context) {
        String exParams = context.getQueryParameter("exParams");
        try {
            JSONObject exParamsJSON;
            if (exParams == null) {
                exParamsJSON = new JSONObject();
            } else {
                // A string that is not valid JSON makes this constructor throw, which jumps to the
                // catch block, so the query parameter is left as it was.
                exParamsJSON = new JSONObject(exParams);
            }
            //向exParams中添加执行结果打标字段
            for (Map.Entry<String, String> entry : this.actionInfo.parameters.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (exParamsJSON.has(key)) {
                    //如果已经存在，忽略
                } else {
                    if ("tradeChannel".equals(value)) {
                        value = TradeConfig.sdkKey;
                    } else if("isv_code".equals(value)) {
                        // The context's isv_code comes first, and the configured default is used
                        // only when that is empty and a default is set.
                        value = context.getContextParameter("isv_code");
                        if (TextUtils.isEmpty(value) && TradeConfigs.defaultISVCode != null) {
                            value = TradeConfigs.defaultISVCode;
                        }
                    } else {
                        // Context parameters go in first, so an action parameter with the same
                        // name overrides them in the resolver's environment.
                        Map<String, String> env = new HashMap<String, String>();
                        env.putAll(context.getContextParameters());
                        env.putAll(actionInfo.parameters);
                        value = ELResolver.resolve(value, env);
                    }
                    // When the produced value is null, for example a missing isv code with no
                    // default, the key is left out of the JSON.
                    if (value != null) {
                        exParamsJSON.put(key, value);
                    }
                }
            }
            context.updateQueryParameter("exParams", exParamsJSON.toString());
        } catch (Exception e) {
            AliSDKLogger.e("ui", "fail to update trade channel exparams", e);
        }
        return true;
    }
}
