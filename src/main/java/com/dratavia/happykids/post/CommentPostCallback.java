/*
 * Handles the server reply to a comment upload started by PostCommentDiscoveryFragment. The
 * fragment hides its right navigation button before uploading, and this callback shows it again.
 * On success it also dismisses the loading dialog, toasts the server message and closes the
 * activity.
 */
package com.dratavia.happykids.post;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.JsonCallback;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.ToastUtils;

class CommentPostCallback extends JsonCallback {
    final PostCommentDiscoveryFragment fragment;
    final LoadingDialog loadingDialog;

    CommentPostCallback(PostCommentDiscoveryFragment fragment, LoadingDialog loadingDialog) {
        super();
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void onResult(boolean cached, boolean success, JSONObject result) {
        try {
            // The button comes back before the success check, so after a failed upload the user
            // can submit again.
            fragment.getNavigationBar().getRightView().setVisibility(View.VISIBLE);
            // Any exception thrown in this block is caught and ignored, so a failure here does not
            // reach the caller.
            if (success) {
                loadingDialog.dismiss();
                ToastUtils.showToast(result.getString("msg"));
                fragment.getActivity().finish();
            } else {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
        }
    }
}
