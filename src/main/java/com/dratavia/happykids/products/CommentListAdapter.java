/*
 * Feeds a product's comments to a RecyclerView as an optional header, at most five comment rows,
 * and a footer that is always last. Row state comes from the shared ProductDetailListView
 * (comments, header, footer, click listener and position map). The adapter writes the footer view
 * and each comment row's measured height back into that list view. Each bound comment row gets its
 * own like and avatar-touch listeners, plus a menu listener on the current user's own comments,
 * and each of these keeps a reference to this adapter.
 */
package com.dratavia.happykids.products;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.widgets.Logger;

class CommentListAdapter extends RecyclerView.Adapter<DiscoveryViewHolder> {
	final ProductDetailListView listView;

	/**
	 * One listener is shared by all rows, and each video area is tagged with its comment's video
	 * at bind time.
	 */
	View.OnClickListener videoClickListener = new MicroVideoClickListener(this);

	CommentListAdapter(ProductDetailListView listView) {
		this.listView = listView;
	}

	@Override
	public int getItemCount() {
		int headCount = listView.headView == null ? 0 : 1;
		// The count is the capped number of comments plus the header plus the footer. For example,
		// 8 comments with a header gives 5 + 1 + 1 = 7, and no comments without a header gives 1.
		return (listView.comments.size() <= 5 ? listView.comments.size() : 5) + headCount + 1;
	}

	// 1: header, 2: comment item, 3: footer
	@Override
	public int getItemViewType(int position) {
		if (listView.headView != null && position == 0) {
			return 1;
		} else if (position == getItemCount() - 1) {
			return 3;
		}
		return 2;
	}

	@Override
	public void onBindViewHolder(DiscoveryViewHolder holder, int position) {
		if (listView.headView != null && position == 0) {
			return;
		} else if (position == getItemCount() - 1) {
			// These views are read from listView.footView, which onCreateViewHolder stores when it
			// inflates the footer, so the footer must have been created through this adapter.
			LinearLayout ll_more = (LinearLayout) listView.footView.findViewById(R.id.layout_more);
			RelativeLayout rl_empty = (RelativeLayout) listView.footView.findViewById(R.id.empty);
			ll_more.setVisibility(View.GONE);
			rl_empty.setVisibility(View.GONE);
			// A total of 2 is read as a header plus the footer with no comments, so the empty view
			// is shown.
			if (listView.adapter.getItemCount() == 2) {
				rl_empty.setVisibility(View.VISIBLE);
			} else if (listView.comments.size() > 5) {
				ll_more.setVisibility(View.VISIBLE);
				TextView btn_more = (TextView) listView.footView.findViewById(R.id.btn_more);
				btn_more.setOnClickListener(listView.clickListener);
			} else {
				ll_more.setVisibility(View.GONE);
			}
		} else {
			int headCount = listView.headView == null ? 0 : 1;
			// The header slot is subtracted to index into comments, so with a header, position 1
			// maps to comment 0.
			int innerPosition = position - headCount;
			final Comment comment = listView.comments.get(innerPosition);
			UiHelper.setImage(holder.userIcon, comment.getPortrait().getUrl());
			holder.userTitle.setText(comment.getNickname());

			// The video area is hidden first because holders are recycled, so a row without a
			// video must not keep a previous comment's video area.
			holder.microVideoArea.setVisibility(View.GONE);

			if (comment.getVideo() != null) {
				holder.microVideoArea.setVisibility(View.VISIBLE);
				if (comment.getVideo() != null) {
					UiHelper.setImageUrl(holder.microVideoIcon,
						comment.getVideo().getVideo_icon().getUrl());
				}
				holder.microVideoArea.setTag(comment.getVideo());
				holder.microVideoArea.setOnClickListener(videoClickListener);
			}
			// Role "2" shows the role icon, and it also shows the role note text when that note is
			// non-empty.
			if ("2".equals(comment.getRole())) {
				holder.userRoleIcon.setVisibility(View.VISIBLE);
			} else {
				holder.userRoleIcon.setVisibility(View.GONE);
			}
			String role = comment.getRolenote();
			if (("2".equals(comment.getRole())) && (role != null) && (role.length() != 0)) {
				holder.userRole.setVisibility(View.VISIBLE);
				holder.userRole.setText(role);
			} else {
				holder.userRole.setVisibility(View.GONE);
			}
			holder.discoveryDate.setText(DateUtils.formatTimestamp(comment.getAdd_time()));
			UiHelper.setGalleryPics(holder.discoveryGallery, comment.getPics());
			holder.discoveryContent.setText(comment.getContent());
			// Measures the row at full screen width with unbounded height, so its natural height
			// can be recorded in positionMap under this adapter position.
			holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(UiHelper.getScreenWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			Logger.debug("ProductCommentListView", "bind at position : " + position + " with height : " + holder.itemView.getMeasuredHeight());
			listView.positionMap.put(position, holder.itemView.getMeasuredHeight());

			String zanStr = StringUtils.formatCount(comment.getZan());
			holder.zanText.setText(zanStr);
			if (comment.is_zan()) {
				UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_23);
				holder.zanText.setTextColor(Color.rgb(255, 110, 17));
			} else {
				UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_22);
				holder.zanText.setTextColor(Color.rgb(100, 100, 100));
			}

			holder.zanText.setOnClickListener(new CommentZanClickListener(this, comment, holder));
			holder.userIcon.setOnTouchListener(new CommentTouchListener(this, comment));
			// Only the current user's own comments get the menu click; other rows clear it so a
			// recycled row does not keep a stale listener.
			if (comment.getUid().equals(UserUtils.getUid())) {
				holder.itemView.setOnClickListener(new CommentMenuClickListener(this, comment, position));
			} else {
				holder.itemView.setOnClickListener(null);
			}
		}
	}

	@Override
	public DiscoveryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v;
		// Header rows reuse the list view's single headView instead of inflating a new one.
		if (viewType == 1) {
			v = listView.headView;
		} else if (viewType == 3) {
			v = LayoutInflater.from(listView.getContext()).inflate(R.layout.temple_empty_footer, parent, false);
			listView.footView = v;
		} else {
			v = LayoutInflater.from(listView.getContext()).inflate(R.layout.list_item_discovery, parent, false);
		}
		return new DiscoveryViewHolder(listView, v, viewType);
	}
}
