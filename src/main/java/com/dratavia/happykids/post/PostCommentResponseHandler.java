package com.dratavia.happykids.post;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.ToastUtils;

/**
 * Upload result for a comment. The loading dialog always closes; on success the server's "msg" is
 * shown and the activity finishes.
 */
class PostCommentResponseHandler extends JsonCallback {

    final PostCommentFragment fragment;
    final LoadingDialog dialog;

    PostCommentResponseHandler(PostCommentFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean isFromCache, boolean success, JSONObject json) {
        if (success) {
            dialog.dismiss();
            ToastUtils.showToast(json.getString("msg"));
            fragment.getActivity().finish();
        } else {
            dialog.dismiss();
        }
    }

}
