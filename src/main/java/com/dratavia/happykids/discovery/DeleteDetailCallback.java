/*
 * Handles the reply to deleting the discovery shown on the detail page. Success shows a toast and
 * finishes the hosting activity; failure shows a retry toast. The dialog is dismissed in both
 * cases.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.ptapi.StatusCallback;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ToastUtils;

class DeleteDetailCallback extends StatusCallback {
    private final DeleteDetailDialogCallback callback;
    private final BottomDialog dialog;

    DeleteDetailCallback(DeleteDetailDialogCallback deleteDetailDialogCallback, final BottomDialog dialog) {
        this.callback = deleteDetailDialogCallback;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean isCached, boolean isSuccess, Integer data) {
        if (isSuccess) {
            ToastUtils.showToast("删除成功");
            callback.fragment.getActivity().finish();
        } else {
            ToastUtils.showToast("删除失败，请检查网络后重试");
        }
        dialog.dismiss();
    }
}
