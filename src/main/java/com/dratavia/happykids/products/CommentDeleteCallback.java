/*
 * Handles the server reply to a comment delete. On success it drops the comment from the detail
 * list and redraws the adapter; otherwise it shows a toast.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.ptapi.StatusCallback;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.ToastUtils;

class CommentDeleteCallback extends StatusCallback {
    final CommentDeleteDialogListener parent;
    final BottomDialog dialog;
    CommentDeleteCallback(CommentDeleteDialogListener parent, BottomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onResult(boolean isCached, boolean status, Integer integer) {
        if (status) {
            // The holder position is one past the comment's index, so position 3 removes
            // comments[2], while position 0 or a position beyond the list removes nothing.
            if (parent.parent.holder.position > 0 && parent.parent.holder.position - 1 < parent.parent.holder.adapter.listView.comments.size()) {
                parent.parent.holder.adapter.listView.comments.remove(parent.parent.holder.position - 1);
            }
            parent.parent.holder.adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showToast("删除失败，请检查网络后重试");
        }
        // The dialog is dismissed in both branches, after the list or the toast has been handled.
        dialog.dismiss();
    }
}
