/*
 * Converts a like list reply into a MyLikeListener call with the request's offset.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.pojo.MyLike;

class MyLikeListCallback implements JsonResponseListener {
    final MessageApi api;
    final MyLikeListener listener;
    final int offset;

    MyLikeListCallback(MessageApi api, MyLikeListener listener, int offset) {
        this.api = api;
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public void onJsonResult(boolean fromCache, int code, JSONObject json) {
        // A code other than STATUS_CODE_OK reports false and a null array. The offset is still
        // passed, so the caller knows which page failed.
        if (code == HttpHelper.STATUS_CODE_OK) {
            listener.onLikesLoaded(true, offset, json.getObject("data", MyLike[].class));
        } else {
            listener.onLikesLoaded(false, offset, null);
        }
    }
}
