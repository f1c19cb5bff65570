/*
 * Holds status-code constants and small helpers for fastjson replies: reading the status and
 * message, showing error or no-network toasts, and building a readable URL with parameters for
 * logging. FastJsonRequst sends STATUS_CODE_DEFAULT_ERROR on network errors and handles
 * STATUS_CODE_INVALID_TOKEN separately.
 */
package com.dratavia.happykids.ptapi;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.widgets.PTToast;

import java.util.Map;

/**
 * 网络相关辅助类
 */
public class HttpHelper {
    //用户名已经被使用
    public static final int STATUS_NICKNAME_USED =10001;

    //错误码 http status should be equal to 200 while status code in json object is not 200
    public static final int STATUS_CODE_OK = 200;
    public static final int STATUS_CODE_FAILED = -1;
    public static final int STATUS_CODE_WRONG_FORMAT = -2;
    public static final int STATUS_CODE_DEFAULT_ERROR = -9999;
    public static final int STATUS_CODE_INVALID_TOKEN = 80012;
    public static final int STATUS_CODE_LIKED = 250;
    public static final int STATUS_CODE_INVALID_ARGUMENT = 80011;

    /**
     * 数据无效
     */
    public static final int SERVER_ERROR_INVALID_DATA = 1;

    /**
     * 是否表示成功
     *
     * @param response json字符串
     * @return 返回true表示响应状态表示成功
     */
    public static boolean isStatusOK(String response) {
        // Any reply without a status of 200 gives false, including empty text, bad JSON or a
        // missing field, since getStatusCode returns 0 for those.
        return STATUS_CODE_OK == getStatusCode(response);
    }

    public static void handleServerError(Context context, int errorCode) {
        // Only SERVER_ERROR_INVALID_DATA shows a toast; every other code is ignored.
        switch (errorCode) {
            case SERVER_ERROR_INVALID_DATA:
                PTToast.show(R.string.server_error_invalid_data);
                break;
        }
    }


    /**
     * 获取json对象中status的值
     *
     * @param response json字符串
     * @return 返回json字符串中status的值, 如果json对象或者status字段不存在返回0
     */
    public static int getStatusCode(String response) {
        // 0 is the result for empty input, unparseable JSON and a missing status, so it cannot be
        // told apart from a real status of 0.
        int code = 0;
        if (TextUtils.isEmpty(response)) {
            return code;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            Integer status = jsonObject.getInteger("status");
            if (status != null) {
                code = status;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }


    public static void checkNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection still being set up counts as available; the method only shows a toast and
        // returns nothing.
        boolean netAvail = (netInfo != null && netInfo.isConnectedOrConnecting());
        if (!netAvail) {
            PTToast.show(R.string.no_network);
        }
    }

    public static void showErrorMsg(JSONObject response){
        if(response ==null){
            PTToast.show(R.string.network_error);
        }else{
            try {
                // Reads msg from the nested data object; a missing data object throws, and the
                // generic network-error toast is shown instead.
                String msg = response.getJSONObject("data").getString("msg");
                PTToast.show(msg);
            }catch (Exception e){
                PTToast.show(R.string.network_error);
            }
        }
    }

    public static void showErrorMsg2(JSONObject response){
        if(response ==null){
            PTToast.show(R.string.network_error);
        }else{
            try {
                String msg = response.getString("msg");
                PTToast.show(msg);
            }catch (Exception e){
                PTToast.show(R.string.network_error);
            }
        }
    }

    public static boolean tokenError(int statusCode) {
        // Every code from 80012 up counts, e.g. 80012 gives true and STATUS_CODE_INVALID_ARGUMENT
        // (80011) gives false.
        return statusCode >= 80012;
    }

    /**
     * Joins keys and values without URL-encoding, in the map's iteration order, e.g. "a" with
     * {k:"v", x:"y"} gives "a?k=v&x=y". A null or empty map returns the URL unchanged.
     */
    public static String generateUrl(@NonNull String url, @NonNull Map<String, String> params) {
        StringBuilder sb = null;
        if (params != null) {
            for (String key : params.keySet()) {
                if (sb == null) {
                    sb = new StringBuilder();
                    sb.append("?");
                } else {
                    sb.append("&");
                }
                sb.append(key).append("=").append(params.get(key));
            }
        }
        return url + (sb == null ? "" : sb.toString());
    }

}
