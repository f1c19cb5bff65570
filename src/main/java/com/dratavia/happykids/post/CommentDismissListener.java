/*
 * Closes the alert that PostCommentDiscoveryFragment shows when the comment text is empty. Its
 * only action is to dismiss the dialog.
 */
package com.dratavia.happykids.post;

import android.content.DialogInterface;

class CommentDismissListener implements DialogInterface.OnClickListener {
    final PostCommentDiscoveryFragment fragment;

    CommentDismissListener(PostCommentDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    public  void onClick(DialogInterface dialogInterface, int id) {
        dialogInterface.dismiss();
    }
}
