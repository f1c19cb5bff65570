/*
 * Handles the server's answer to deleting a comment. On success it calls the detail fragment's
 * onStart again; on failure it shows a toast asking to check the network. In both cases it closes
 * the confirmation dialog.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.ptapi.StatusCallback;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ToastUtils;

class DeleteCommentCallback extends StatusCallback {

    private final DeleteCommentDialogCallback callback;
    private final BottomDialog dialog;

    DeleteCommentCallback(DeleteCommentDialogCallback deleteCommentDialogCallback, final BottomDialog dialog) {
        this.callback = deleteCommentDialogCallback;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean isCached, boolean isSuccess, Integer data) {
        if (isSuccess) {
            callback.listener.fragment.onStart();
        } else {
            ToastUtils.showToast("删除失败，请检查网络后重试");
        }

        dialog.dismiss();
    }
}
