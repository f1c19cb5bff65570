/*
 * Static helpers shared by the API classes: building a GET URL from parameters, checking
 * connectivity, and turning server replies or error codes into toasts. Every method except
 * isSessionInvalid reports through ToastUtils and returns nothing. isSessionInvalid only
 * classifies a code.
 */
package com.dratavia.happykids.ptapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.widgets.ToastUtils;

import java.util.Map;
import java.util.Set;

/**
 * Description : 接口辅助类
 */
public class ApiUtils {


    /**
     * 构建请求地址
     *
     * @param url
     * @param params
     * @return
     */
    public static String buildUrl(String url, Map<String, String> params) {
        // Stays null for a null or empty map, so the URL comes back unchanged. Otherwise the first
        // pair gets "?" and the rest get "&": {a=1, b=2} gives url?a=1&b=2, in the map's iteration
        // order. Keys and values are appended as given, and a null value appears as the text
        // "null".
        StringBuilder paramsStr = null;
        if (params != null) {
            Set<String> keys = params.keySet();
            for (String key : keys) {
                if (paramsStr == null) {
                    paramsStr = new StringBuilder();
                    paramsStr.append("?");
                } else
                    paramsStr.append("&");
                paramsStr.append(key).append("=").append(params.get(key));
            }
        }
        return url + (paramsStr == null ? "" : paramsStr.toString());
    }
    public static void checkNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // A connecting network counts as available. The toast shows only when there is no active
        // network, or it is neither connected nor connecting.
        boolean isAvailable = (netInfo != null && netInfo.isConnectedOrConnecting());
        if (!isAvailable) {
            ToastUtils.showToast(R.string.no_network);
        }
    }

    public static void showServerError(Context context, int errCode) {
        // Only code 1 shows a message; every other code is ignored.
        switch (errCode) {
            case 1:
                ToastUtils.showToast(R.string.server_error_invalid_data);
                break;
            default:
                break;
        }
    }

    public static void showDataMessage(JSONObject res) {
        if (res == null) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }
        // Reads the message at data.msg. Any exception while reading or showing it falls back to
        // the network error toast.
        try {
            String msg = res.getJSONObject("data").getString("msg");
            ToastUtils.showToast(msg);
        } catch (Exception e) {
            ToastUtils.showToast(R.string.network_error);
        }
    }

    public static boolean isSessionInvalid(int errCode) {
        // Any code of 80012 or more counts as an invalid session: 80011 returns false and 80012
        // returns true.
        return errCode >= 80012;
    }

    public static void showMessage(JSONObject res) {
        if (res == null) {
            ToastUtils.showToast(R.string.network_error);
            return;
        }
        try {
            // Unlike showDataMessage, this reads the message from the top-level msg field.
            String msg = res.getString("msg");
            ToastUtils.showToast(msg);
        } catch (Exception e) {
            ToastUtils.showToast(R.string.network_error);
        }
    }
}
