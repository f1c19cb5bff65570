/*
 * Holds the views of one comment row, each looked up once by id when the holder is built.
 * CommentAdapter.bindComment fills them and switches the reference text and the article area on or
 * off for each comment.
 */
package com.dratavia.happykids.me.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

class CommentViewHolder extends RecyclerView.ViewHolder
{
	final MyCommentsFragment owner;
	TextView referenceText;
	TextView articleTitle;
	/**
	 * A SimpleDraweeView loaded through UiHelper.setImage, while the article icon is a
	 * PTDraweeView loaded through setImageUrl.
	 */
	SimpleDraweeView userIcon;
	TextView userTitle;
	TextView commentDate;
	TextView commentContent;
	Button replyButton;
	LinearLayout articleArea;
	PTDraweeView articleIcon;

	public CommentViewHolder(MyCommentsFragment owner, View itemView)
	{
		super(itemView);
		this.owner = owner;
		userIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
		userTitle = (TextView) itemView.findViewById(R.id.user_title);
		commentDate = (TextView) itemView.findViewById(R.id.comment_date);
		commentContent = (TextView) itemView.findViewById(R.id.comment_content);
		replyButton = (Button) itemView.findViewById(R.id.reply_button);
		referenceText = (TextView) itemView.findViewById(R.id.reference_text);
		articleArea = (LinearLayout) itemView.findViewById(R.id.article_area);
		articleIcon = (PTDraweeView) itemView.findViewById(R.id.article_icon);
		articleTitle = (TextView) itemView.findViewById(R.id.article_title);
	}
}
