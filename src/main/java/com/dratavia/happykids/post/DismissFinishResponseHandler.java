/*
 * Request callback that closes the loading dialog on every result. On success it also shows the
 * server's msg text and finishes the activity hosting PostCommentFoundFragment; on failure the
 * screen stays open.
 */
package com.dratavia.happykids.post;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.ToastUtils;

class DismissFinishResponseHandler extends JsonCallback {

    final PostCommentFoundFragment fragment;
    final LoadingDialog dialog;

    DismissFinishResponseHandler(PostCommentFoundFragment fragment, LoadingDialog dialog) {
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
