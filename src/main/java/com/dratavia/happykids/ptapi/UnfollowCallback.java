/*
 * Reduces the unfollow request's JSON reply to a boolean: true only when the status code equals
 * HttpHelper.STATUS_CODE_OK; the body and cached flag are ignored.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;

class UnfollowCallback implements JsonResponseListener {
    final UserApi owner;
    final BooleanListener listener;

    UnfollowCallback(UserApi owner, final BooleanListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public void onJsonResult(boolean cache, int statusCode, JSONObject result) {
        if (statusCode == HttpHelper.STATUS_CODE_OK) listener.onResult(true);
        else listener.onResult(false);
    }
}
