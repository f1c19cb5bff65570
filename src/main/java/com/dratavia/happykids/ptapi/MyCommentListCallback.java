/*
 * Converts a comment list reply into a MyCommentListener call, passing back the offset the request
 * was made with.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.pojo.MyComment;

/**
 * Description : 评论列表回调
 */
class MyCommentListCallback implements JsonResponseListener {
    final MessageApi api;
    final MyCommentListener listener;
    final int offset;

    MyCommentListCallback(MessageApi api, MyCommentListener listener, int offset) {
        this.api = api;
        this.listener = listener;
        this.offset = offset;
    }

    @Override
    public void onJsonResult(boolean fromCache, int code, JSONObject json) {
        // Only STATUS_CODE_OK parses data as a MyComment array. Any other code reports false and
        // null for the same offset.
        if (code == HttpHelper.STATUS_CODE_OK) {
            listener.onCommentsLoaded(true, offset, json.getObject("data", MyComment[].class));
        } else {
            listener.onCommentsLoaded(false, offset, null);
        }
    }
}
