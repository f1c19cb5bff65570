/*
 * Applies the static_base_url from a successful config reply: it saves the value under h5_domain
 * and sets AppConfig.secondaryUrl.
 */
package com.dratavia.happykids.ptapi;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.cache.PrefsHelper;

/**
 * Description : 配置回调
 */
class ConfigResponseCallback extends JsonCallback {

    final ConfigApi api;
    final Context context;

    ConfigResponseCallback(ConfigApi api, Context context) {
        this.api = api;
        this.context = context;
    }

    @Override
    public void onResult(boolean fromCache, boolean success, JSONObject data) {
        // A failed request, a missing data object or an empty URL leaves the domain as loadConfig
        // set it.
        if (success && data != null) {
            JSONObject dataObj = data.getJSONObject("data");
            if (dataObj != null){
                String domain = dataObj.getString("static_base_url");
                if (!TextUtils.isEmpty(domain)){
                    PrefsHelper.putDomain(context,"h5_domain",domain);
                    AppConfig.secondaryUrl = domain;
                }
            }
        }
    }
}
