/*
 * Handles the delete choice in a comment's action dialog. It closes that dialog and opens a second
 * BottomDialog asking to confirm, whose DeleteCommentDialogCallback reads the fragment and comment
 * kept here.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.happykids.pojo.CircleComment;
import com.dratavia.widgets.BottomDialog;

class CommentDeleteClickListener implements View.OnClickListener {
    final DiscoveryDetailFragment2 fragment;
    final BottomDialog dialog;
    final CircleComment comment;

    CommentDeleteClickListener(DiscoveryDetailFragment2 discoveryDetailFragment2, BottomDialog bottomDialog, CircleComment circleComment) {
        this.fragment = discoveryDetailFragment2;
        this.dialog = bottomDialog;
        this.comment = circleComment;
    }

    @Override
    public void onClick(View v) {
        // The first dialog is dismissed before the confirmation opens, so only one is shown.
        dialog.dismiss();

        new BottomDialog(fragment.getActivity(), fragment.getView(), new DeleteCommentDialogCallback(this)).show();
    }
}
