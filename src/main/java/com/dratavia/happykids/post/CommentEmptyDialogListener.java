/*
 * Button handler for PostCommentFragment's empty-content alert; it only dismisses the dialog and
 * leaves the fragment untouched.
 */
package com.dratavia.happykids.post;

import android.content.DialogInterface;

class CommentEmptyDialogListener implements DialogInterface.OnClickListener {

    final PostCommentFragment fragment;

    CommentEmptyDialogListener(PostCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
