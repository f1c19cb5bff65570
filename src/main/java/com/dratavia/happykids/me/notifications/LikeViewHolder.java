package com.dratavia.happykids.me.notifications;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.dratavia.happykids.R;
import com.dratavia.widgets.PTDraweeView;

/**
 * Looks up the like row's views once; list_item_my_like holds every id used here.
 */
class LikeViewHolder extends RecyclerView.ViewHolder
{
	SimpleDraweeView userIcon;
	TextView userTitle;
	TextView userAction;
	TextView actionDate;
	TextView referenceText;
	View articleArea;
	PTDraweeView articleIcon;
	TextView articleTitle;

	LikeViewHolder(View itemView)
	{
		super(itemView);
		userIcon = (SimpleDraweeView) itemView.findViewById(R.id.user_icon);
		userTitle = (TextView) itemView.findViewById(R.id.user_title);
		userAction = (TextView) itemView.findViewById(R.id.user_action);
		actionDate = (TextView) itemView.findViewById(R.id.action_date);
		referenceText = (TextView) itemView.findViewById(R.id.reference_text);
		articleArea = itemView.findViewById(R.id.article_area);
		articleIcon = (PTDraweeView) itemView.findViewById(R.id.article_icon);
		articleTitle = (TextView) itemView.findViewById(R.id.article_title);
	}
}
