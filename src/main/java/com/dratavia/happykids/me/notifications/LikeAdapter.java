package com.dratavia.happykids.me.notifications;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.pojo.MyLike;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.ptapi.MessageApi;
import com.dratavia.widgets.LoadMoreListAdapter;
import com.dratavia.widgets.PTListView;
import com.dratavia.widgets.ToastUtils;

/**
 * Adapter over the owner's likes list with no header, like CommentAdapter. Loading more requests
 * the items after the current count.
 */
class LikeAdapter extends LoadMoreListAdapter
{
	final MyLikeFragment owner;

	LikeAdapter(MyLikeFragment owner, PTListView view)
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

	public void bindLike(LikeViewHolder holder, int position)
	{
		final MyLike like = owner.likes.get(position);
		UiHelper.setImage(holder.userIcon, like.getPortrait() == null ? null : like.getPortrait().getUrl());
		holder.userTitle.setText(like.getNickname());
		holder.userAction.setText(R.string.messages_action_like);
		holder.actionDate.setText(DateUtils.formatTimestamp(like.getAdd_time()));
		UiHelper.clearDrawableRight(holder.userTitle, like.getRole());

		// A linked article shows its card; otherwise the liked text (title, else content) shows,
		// or a deleted notice when there is neither or the item is a theme.
		if (like.getLink() != null)
		{
			holder.referenceText.setVisibility(View.GONE);
			holder.articleArea.setVisibility(View.VISIBLE);
			UiHelper.setImageUrl(holder.articleIcon, like.getLink().getIcon().getUrl());
			holder.articleTitle.setText(like.getLink().getTitle());
		}
		else
		{
			holder.articleArea.setVisibility(View.GONE);
			holder.referenceText.setVisibility(View.VISIBLE);
			String text = TextUtils.isEmpty(like.getTitle()) ? like.getContent() : like.getTitle();
			if (TextUtils.isEmpty(text) || MyLike.LIKE_TYPE_THEME.equals(like.getType()))
				holder.referenceText.setText("该帖子已被删除");
			else
				holder.referenceText.setText(text);
		}

		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Found items open the forum page and products their detail; anything else that
				// is gone shows the deleted notice.
				if (MyLike.LIKE_TYPE_DISCOVERY.equals(like.getProducts_type()))
				{
					Navigator.startForumFragment(owner.getActivity(), like.getFid());
				}
				else if (MyLike.LIKE_TYPE_PRODUCT.equals(like.getProducts_type()))
				{
					Bundle args = new Bundle();
					args.putString("pid", like.getSpid());
					FragmentContainerActivity.startFragment(owner.getActivity(), ProductDetailFragment.class.getName(), args);
				}
				else
				{
					ToastUtils.showToast("该帖子已被删除");
				}
			}
		});
		holder.userIcon.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Bundle args = new Bundle();
				args.putString("person", like.getUid());
				FragmentContainerActivity.startFragment(owner.getActivity(), PersonalDiscoveryFragment.class.getName(), args);
			}
		});
	}

	@Override
	public RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent)
	{
		return new LikeViewHolder(View.inflate(owner.getActivity(), R.layout.list_item_my_like, null));
	}

	@Override
	public void bindItemViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		bindLike((LikeViewHolder) holder, position);
	}

	@Override
	public int getDataCount()
	{
		return owner.likes.size();
	}

	@Override
	public void onLoadMore()
	{
		MessageApi.getInstance().setTag(owner).fetchLikes(owner.getActivity(), owner.likes.size(), owner);
	}
}
