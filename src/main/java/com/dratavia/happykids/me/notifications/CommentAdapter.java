/*
 * Supplies rows for the list of the user's comments, reading the owning MyCommentsFragment's
 * comments list and showing no header. Each bind fills a CommentViewHolder and attaches fresh
 * click listeners for the row, the reply button and the author icon. When the list asks for more,
 * it fetches the next page from the current count, and the fragment merges the result into that
 * same list.
 */
package com.dratavia.happykids.me.notifications;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.MyComment;
import com.dratavia.happykids.ptapi.MessageApi;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;

class CommentAdapter extends LoadMoreListAdapter
{
	final MyCommentsFragment owner;

	public CommentAdapter(MyCommentsFragment owner, PTListView view)
	{
		super(view);
		this.owner = owner;
	}

	@Override
	public RecyclerView.ViewHolder createHeaderViewHolder(ViewGroup parent)
	{
		return null;
	}

	@Override
	public void bindHeaderViewHolder(RecyclerView.ViewHolder holder, int type)
	{
	}

	@Override
	public int getHeaderCount()
	{
		return 0;
	}

	/**
	 * Fills a recycled holder for the comment at this position; views whose visibility varies are
	 * reset first so nothing from an earlier comment shows through.
	 */
	public void bindComment(CommentViewHolder holder, int position)
	{
		final MyComment comment = owner.comments.get(position);
		UiHelper.setImage(holder.userIcon, comment.getPortrait().getUrl());
		holder.userTitle.setText(comment.getNickname());
		holder.commentDate.setText(DateUtils.formatTimestamp(comment.getAdd_time()));
		holder.commentContent.setText(comment.getContent());
		UiHelper.clearDrawableRight(holder.userTitle, comment.getRole());
		holder.itemView.setOnClickListener(new DeletedCommentClickListener(this, comment));
		holder.replyButton.setOnClickListener(new CommentReplyClickListener(this, comment));
		// Both optional areas start hidden, and only the type branches below reveal one; a type
		// other than "1" or "2" leaves both hidden.
		holder.referenceText.setVisibility(View.GONE);
		holder.articleArea.setVisibility(View.GONE);

		// For type "1", a linked article shows its icon and title. Without a link, the reference
		// text shows the title, or the deleted-post notice when the title is empty or the products
		// type is "theme".
		if ("1".equals(comment.getType()))
		{
			if (comment.getLink() != null)
			{
				holder.articleArea.setVisibility(View.VISIBLE);
				UiHelper.setImageUrl(holder.articleIcon, comment.getLink().getIcon().getUrl());
				holder.articleTitle.setText(comment.getLink().getTitle());
			}
			else
			{
				holder.referenceText.setVisibility(View.VISIBLE);
				if (TextUtils.isEmpty(comment.getTitle()) || "theme".equals(comment.getProducts_type()))
					holder.referenceText.setText("该帖子已被删除");
				else
					holder.referenceText.setText(comment.getTitle());
			}
		}
		else if ("2".equals(comment.getType()))
		{
			// Type "2" keeps the same deleted-post rule but shows the reply quote instead of the
			// title.
			holder.referenceText.setVisibility(View.VISIBLE);
			if (TextUtils.isEmpty(comment.getTitle()) || "theme".equals(comment.getProducts_type()))
				holder.referenceText.setText("该帖子已被删除");
			else
				holder.referenceText.setText(comment.getReply_quote());
		}

		holder.userIcon.setOnClickListener(new CommentAuthorClickListener(this, comment));
	}

	public CommentViewHolder inflateHolder(ViewGroup parent)
	{
		// Inflated without a parent; the parent argument is not used.
		View itemView = View.inflate(owner.getActivity(), R.layout.list_item_my_comment, null);
		return new CommentViewHolder(owner, itemView);
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent)
	{
		return this.inflateHolder(parent);
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindComment((CommentViewHolder) holder, position);
	}

	@Override
	public int getDataCount()
	{
		return owner.comments.size();
	}

	@Override
	public void onLoadMore()
	{
		// The offset is the number of comments already loaded, so the next page starts after the
		// last one. Results go to the fragment's onCommentsLoaded.
		MessageApi.getInstance().setTag(this).fetchComments(owner.getActivity(), owner.comments.size(), owner);
	}
}
