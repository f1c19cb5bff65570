/*
 * Forwards a tap on a whole comment row to the list's comments listener as onCommentClick with the
 * captured comment; with no listener set, the tap is dropped.
 */
package com.dratavia.happykids.widgets;

import android.view.View;

import com.dratavia.happykids.pojo.CircleComment;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentsAdapter adapter;
    final CircleComment comment;

    CommentReplyClickListener(CommentsAdapter adapter, CircleComment comment) {
        this.adapter = adapter;
        this.comment = comment;
    }

    @Override
	public void onClick(View v) {
		if (adapter.listView.commentsListener != null)
			adapter.listView.commentsListener.onCommentClick(this.comment);
    }
}
