/*
 * Callback for like taps, which also pass the tapped text view, and for comment taps.
 */
package com.dratavia.happykids.widgets;

import android.widget.TextView;

import com.dratavia.happykids.pojo.CircleComment;

public interface CommentActionListener {
	void onLikeClick(TextView v , CircleComment comment);
	void onCommentClick(CircleComment comment);
}
