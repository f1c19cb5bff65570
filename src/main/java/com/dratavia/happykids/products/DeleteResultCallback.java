/*
 * Handles the reply to a comment delete. Success hands the reload to the list's callback through
 * onResume; failure shows a toast asking the user to check the network. The confirmation sheet is
 * closed in both cases.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.ptapi.StatusCallback;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ToastUtils;

class DeleteResultCallback extends StatusCallback {

    final DeleteConfirmCallback parent;
    final BottomDialog dialog;

    DeleteResultCallback(DeleteConfirmCallback parent, BottomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
	}

	@Override
    public void onResult(boolean cached, boolean success, Integer code) {
        if (success) {
            // 由onResume来触发刷新
            this.parent.parent.parent.adapter.list.callback.onResume();
		} else {
            ToastUtils.showToast("删除失败，请检查网络后重试");
		}
        // Outside the branch, so the confirm sheet closes whether or not the delete succeeded.
        this.dialog.dismiss();
	}
}
