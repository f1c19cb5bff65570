/*
 * Handles the server reply to PostFragment's post request. The loading dialog is dismissed in
 * every case; on success the server's msg is toasted, and the activity finishes only when status
 * equals HttpHelper.STATUS_CODE_OK.
 */
package com.dratavia.happykids.post;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.ToastUtils;

class PostCallback extends JsonCallback {
    final PostFragment fragment;
    final LoadingDialog dialog;

    PostCallback(PostFragment fragment, LoadingDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean cache, boolean suc, JSONObject result) {
        // A failed request only closes the dialog and shows no message, so the form stays open.
        if (!suc) {
            dialog.dismiss();
        } else {
            dialog.dismiss();
            if (result.getString("msg") != null) {
                ToastUtils.showToast(result.getString("msg"));
            } else {
                Logger.error(PostFragment.TAG, "WTF", new Throwable());
            }

            if (HttpHelper.STATUS_CODE_OK == result.getInteger("status")) {
                fragment.getActivity().finish();
            } else {
                Logger.error(PostFragment.TAG, "WTF", new Throwable());
            }
        }
    }
}
