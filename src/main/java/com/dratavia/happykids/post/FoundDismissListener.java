/*
 * Closes the alert that PostCommentFoundFragment shows when the comment text is empty. It does
 * nothing else.
 */
package com.dratavia.happykids.post;

import android.content.DialogInterface;

class FoundDismissListener  implements DialogInterface.OnClickListener {
    final PostCommentFoundFragment fragment;

    FoundDismissListener(PostCommentFoundFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
