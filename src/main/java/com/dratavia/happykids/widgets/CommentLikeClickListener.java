/*
 * Forwards a tap on a comment's like label to the list's comments listener, if one is set, passing
 * the label cast to TextView and the comment this listener was built with.
 */
package com.dratavia.happykids.widgets;

import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.pojo.CircleComment;

class CommentLikeClickListener implements View.OnClickListener {
	final CommentsAdapter adapter;
	final CircleComment comment;
	
	CommentLikeClickListener(CommentsAdapter adapter, CircleComment comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

    @Override
	public void onClick(View v) {
		if (adapter.listView.commentsListener != null)
			adapter.listView.commentsListener.onLikeClick((TextView) v, comment);
    }
}
