/*
 * Singleton that decides the static H5 domain. loadConfig first sets AppConfig.secondaryUrl from
 * the stored domain, or from AppConfig.BASE_URL, which it then stores. Only after that does it
 * send the config request, whose ConfigResponseCallback may replace the domain with the server's
 * value.
 */
package com.dratavia.happykids.ptapi;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.dratavia.happykids.cache.PrefsHelper;

/**
 * Description : 配置
 */
public class ConfigApi extends BaseApi {

    private static ConfigApi instance;
    //接口地址
    public final static String configUrl = AppConfig.apiUrl + "config/config/index";
    private ConfigApi() {
    }

    public static ConfigApi getInstance() {
        // Creation is synchronized on the class, so concurrent first callers share one instance.
        synchronized (ConfigApi.class) {
            if (instance == null) {
                instance = new ConfigApi();
            }
            return instance;
        }
    }

    private ConfigApi requestConfig(Context context, JsonCallback callback) {
        request(Request.Method.GET, configUrl, RequestParams.create(context).getParams(), callback);
        return this;
    }

    public void loadConfig(Context context) {
        String domain = PrefsHelper.getDomain(context, "h5_domain");
        // An empty stored value also takes the fallback, so the preference gets filled the first
        // time this runs.
        if (TextUtils.isEmpty(domain)){
            if (AppConfig.debug){
                domain = AppConfig.BASE_URL; // was http://static.staging.example/kids/
            }else {
                domain = AppConfig.BASE_URL; // was http://static.cdn.example/kids/
            }
            PrefsHelper.putDomain(context, "h5_domain", domain);
            AppConfig.secondaryUrl = domain;
        }else {
            AppConfig.secondaryUrl = domain;
        }
        requestConfig(context, new ConfigResponseCallback(this, context));
    }
}
