/*
 * Supplies the label and button texts for the delete confirmation sheet. OK sends deleteComment
 * for the list's sourceId and this comment's id, and passes the sheet along so
 * DeleteResultCallback can close it when the reply arrives. Cancel only dismisses the sheet.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;

class DeleteConfirmCallback implements BottomDialogCallback {
    final DeleteClickListener parent;

    DeleteConfirmCallback(DeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public String getLabelText() {
        return "确定删除这条评论吗?";
	}

    @Override
    public void onOkClicked(BottomDialog sheet) {
        // The chain runs from DeleteClickListener to CommentItemMenuClickListener, which holds the
        // adapter and the comment. The sheet stays open here until the result callback dismisses
        // it.
        ProductApi.getInstance().deleteComment(
                this.parent.parent.adapter.list.sourceId,
                this.parent.parent.comment.getId(),
                new DeleteResultCallback(this, sheet));
	}

    @Override
    public String getOkText() {
        return "删除";
	}

    @Override
    public void onCancelClicked(BottomDialog sheet) {
        sheet.dismiss();
	}

    @Override
    public String getCancelText() {
        return "取消";
	}
}
