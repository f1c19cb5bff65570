/*
 * Describes the confirmation dialog for deleting a comment. Confirming asks discoveryApi to delete
 * the comment held by CommentDeleteClickListener from the fragment's discovery.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.widgets.BottomDialog;
import com.dratavia.widgets.BottomDialogCallback;

class DeleteCommentDialogCallback implements BottomDialogCallback {

    final CommentDeleteClickListener listener;

    DeleteCommentDialogCallback(CommentDeleteClickListener commentDeleteClickListener) {
        this.listener = commentDeleteClickListener;
    }

    @Override
    public String getLabelText() {
        return "确定删除这条评论吗?";
    }

    @Override
    public String getOkText() {
        return "删除";
    }

    @Override
    public String getCancelText() {
        return "取消";
    }

    @Override
    public void onOkClicked(BottomDialog dialog) {
        // The dialog is passed on so DeleteCommentCallback can dismiss it once the request reports
        // back.
        listener.fragment.discoveryApi.deleteComment(listener.fragment.discoveryId,
                listener.comment.getId(), new DeleteCommentCallback(this, dialog));
    }

    @Override
    public void onCancelClicked(BottomDialog dialog) {
        dialog.dismiss();
    }
}
