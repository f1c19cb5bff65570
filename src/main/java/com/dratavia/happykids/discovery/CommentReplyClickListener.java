/*
 * Opens the reply screen for one comment from its action dialog, then closes the dialog.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.pojo.CircleComment;
import com.dratavia.widgets.BottomDialog;

class CommentReplyClickListener implements View.OnClickListener {

    final CircleComment comment;
    final BottomDialog dialog;
    final DiscoveryDetailFragment2 fragment;

    CommentReplyClickListener(DiscoveryDetailFragment2 discoveryDetailFragment2, CircleComment circleComment, final BottomDialog bottomDialog) {
        this.fragment = discoveryDetailFragment2;
        this.comment = circleComment;
        this.dialog = bottomDialog;
    }

    @Override
    public void onClick(View v) {
        // Passes type "2", the commenter's uid, the discovery id, the discovery owner's uid and
        // the comment id; fragment.discovery must already be loaded.
        Navigator.startCommentReply(fragment.getActivity(), "2", comment.getUid(), fragment.discoveryId, fragment.discovery.getUid(), comment.getId());
        dialog.dismiss();
    }
}
