/*
 * Holds the view references for one comment row, looked up once in the constructor from the shared
 * item layout. It also adapts that layout for product comments: the comments count, resend and
 * delete texts are hidden, and the like text is pinned to the right edge with no right margin.
 * CommentAdapter refills the fields on every bind, and ZanClickListener keeps the holder so it can
 * update zanText in place.
 */
package com.dratavia.happykids.products;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;
import com.dratavia.widgets.ChangeableGridGallery;
import com.dratavia.widgets.PTDraweeView;

public class CommentViewHolder extends RecyclerView.ViewHolder {

	final ProductCommentList list;
	/**
	 * Set from the third constructor argument; CommentAdapter passes its viewType there.
	 */
	int position;
	View userArea;
	SimpleDraweeView userIcon;
	ImageView roleIcon;
	TextView nicknameText;
	TextView roleNoteText;
	TextView dateText;
	TextView contentText;
	ChangeableGridGallery galleryView;
	TextView commentsText;
	TextView zanText;
	TextView resendText;
	TextView deleteText;
	
	RelativeLayout microVideoArea;
	PTDraweeView microVideoIcon;
	
	public CommentViewHolder(ProductCommentList list, View itemView, int pos) {
		super(itemView);
		this.list = list;
		this.position = pos;
		this.userArea = itemView.findViewById(R.id.user_area);
		this.userIcon = (SimpleDraweeView) itemView.findViewById(R.id.sv_user_icon);
		this.roleIcon = (ImageView) itemView.findViewById(R.id.iv_user_role);
		this.nicknameText = (TextView) itemView.findViewById(R.id.user_title);
		this.roleNoteText = (TextView) itemView.findViewById(R.id.user_role);
		this.dateText = (TextView) itemView
				.findViewById(R.id.discovery_date);
		this.contentText = (TextView) itemView
				.findViewById(R.id.discovery_content);
		this.galleryView = (ChangeableGridGallery) itemView.findViewById(R.id.discovery_gallery);
		this.commentsText = (TextView) itemView
				.findViewById(R.id.text_comments);
		// Hidden once here; bindComment never shows this, resendText or deleteText, so they stay
		// hidden for the holder's lifetime.
		this.commentsText.setVisibility(View.GONE);
		this.zanText = (TextView) itemView.findViewById(R.id.text_zan);
		this.resendText = (TextView) itemView
				.findViewById(R.id.text_resend);
		this.resendText.setVisibility(View.GONE);
		// The cast needs zanText's parent to be a RelativeLayout. The rule and the zero margin pin
		// it to the parent's right edge, and setLayoutParams applies the change.
		RelativeLayout.LayoutParams see = (RelativeLayout.LayoutParams) this.zanText
				.getLayoutParams();
		see.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		see.rightMargin = 0;
		this.zanText.setLayoutParams(see);
		this.deleteText = (TextView) itemView
				.findViewById(R.id.text_delete);
		this.deleteText.setVisibility(View.GONE);
		
		// Shown or hidden per comment in bindComment, depending on whether the comment has a
		// video.
		this.microVideoArea = (RelativeLayout) itemView.findViewById(R.id.micro_video_area);
		this.microVideoIcon = (PTDraweeView) itemView.findViewById(R.id.micro_video_icon);
	}

}
