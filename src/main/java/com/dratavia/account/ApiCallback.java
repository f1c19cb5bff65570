package com.dratavia.account;

import com.alibaba.fastjson.JSONObject;

/**
 * Answer of an account call: onSuccess with the reply's JSON or onError with a message, then always
 * onFinish.
 */
public abstract class ApiCallback {

    public abstract void onSuccess(JSONObject result);

    public abstract void onError(String msg);

    public void onFinish() {
    }
}
