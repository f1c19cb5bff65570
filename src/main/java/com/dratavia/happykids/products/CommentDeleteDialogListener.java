/*
 * Supplies the label and button texts and the actions for the delete-confirmation dialog.
 * Confirming sends a delete request for the menu's comment on the list's current product, while
 * cancelling only closes the dialog.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;

class CommentDeleteDialogListener implements BottomDialogCallback {
    final CommentDeleteClickListener parent;
    CommentDeleteDialogListener(CommentDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public String getLabelText() {
        return "确定删除这条评论吗?";
    }

    @Override
    public void onOkClicked(BottomDialog dialog) {
        // The dialog is not closed here. CommentDeleteCallback dismisses it once the server
        // replies, whether or not the delete succeeded.
        ProductApi.getInstance().deleteComment(parent.holder.adapter.listView.pid, parent.holder.comment.getId(), new CommentDeleteCallback(this, dialog));
    }

    @Override
    public String getOkText() {
        return "删除";
    }

    @Override
    public void onCancelClicked(BottomDialog dialog) {
        dialog.dismiss();
    }

    @Override
    public String getCancelText() {
        return "取消";
    }
}
