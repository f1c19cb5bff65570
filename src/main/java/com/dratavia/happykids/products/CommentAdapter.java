/*
 * Shows the comments held by a ProductCommentList in a RecyclerView. Each row is inflated from one
 * item layout into a CommentViewHolder, and bindComment fills it: avatar, nickname, role badge and
 * note, date, pictures, an optional micro-video, the content and the like count. While binding,
 * each row is measured at full screen width, and its height is stored in the list's positionMap
 * under its position. Clicks are handed off to other classes: one shared CommentVideoClickListener
 * for video areas, a fresh ZanClickListener and CommentAvatarTouchListener on each bind, and a
 * CommentItemMenuClickListener only on the current user's own comments.
 */
package com.dratavia.happykids.products;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.DateUtils;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.widgets.Logger;

class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Owning list view; it supplies the comments array, the context and positionMap here, and its
	 * sourceId to the listeners.
	 */
	final ProductCommentList list;
	/**
	 * Built once in the constructor and reused by every row's video area; the video object reaches
	 * it through the view's tag.
	 */
	View.OnClickListener clickListener;

	CommentAdapter(ProductCommentList list) {
		clickListener = new CommentVideoClickListener(this);
		this.list = list;
	}

	@Override
	public int getItemCount() {
		// The count follows whatever array the list holds at the moment, through sizeOf.
		return net.solletia.java.generics.CollectionUtils.sizeOf(list.comments);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return newViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
			int position) {
		bindComment((CommentViewHolder) viewHolder, position);
	}

	/**
	 * Because holders are recycled, each visibility and listener is set on both branches of its
	 * condition. For example, another user's comment clears the row click listener, so a holder
	 * reused from the user's own comment does not keep the menu.
	 */
	public void bindComment(CommentViewHolder holder, int position) {
		Comment comment = list.comments[position];
		UiHelper.setImage(holder.userIcon,
				comment.getPortrait().getUrl());
		holder.nicknameText.setText(comment.getNickname());
		// The area is hidden first and shown again only when this comment has a video, so a reused
		// row never shows an earlier comment's video.
		holder.microVideoArea.setVisibility(View.GONE);
		if (comment.getVideo() != null) {
			holder.microVideoArea.setVisibility(View.VISIBLE);
			if (comment.getVideo() != null) {
				UiHelper.setImageUrl(holder.microVideoIcon, comment.getVideo().getVideo_icon().getUrl());
			}
			// The tag carries the video to the shared clickListener.
			holder.microVideoArea.setTag(comment.getVideo());
			holder.microVideoArea.setOnClickListener(clickListener);
		}
		if ("2".equals(comment.getRole())) {
			holder.roleIcon.setVisibility(View.VISIBLE);
		} else {
			holder.roleIcon.setVisibility(View.GONE);
		}
		String rolenote = comment.getRolenote();
		// The note shows only for role "2" with a non-null, non-empty note; a null or "" note
		// hides it even for that role.
		if ("2".equals(comment.getRole()) && rolenote != null && rolenote.length() != 0) {
			holder.roleNoteText.setVisibility(View.VISIBLE);
			holder.roleNoteText.setText(rolenote);
		} else {
			holder.roleNoteText.setVisibility(View.GONE);
		}
		holder.dateText.setText(DateUtils.formatTimestamp(comment.getAdd_time()));
		UiHelper.setGalleryPics(holder.galleryView, comment.getPics());
		holder.contentText.setText(comment.getContent());
		// The row is measured with exact screen width and unspecified height, so the measured
		// height follows the wrapped content set above (nickname, date, gallery and text).
		holder.itemView.measure(
				View.MeasureSpec.makeMeasureSpec(UiHelper.getScreenWidth(),
						View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED));
		Logger.debug("ProductCommentListView", "bind at position : " + position +
				" with height : " + holder.itemView.getMeasuredHeight());
		// Maps the adapter position to the measured row height in pixels, and overwrites it each
		// time that position is bound again.
		list.positionMap.put(position, holder.itemView.getMeasuredHeight());
		String zan = StringUtils.formatCount(comment.getZan());
		holder.zanText.setText(zan);
		if (comment.is_zan()) {
			UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_23);
			holder.zanText.setTextColor(Color
					.rgb(255, 110, 17));
		} else {
			UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_22);
			holder.zanText.setTextColor(Color
					.rgb(100, 100, 100));
		}
		// A new listener on each bind captures this comment and this holder, so a like updates the
		// object and the row currently shown.
		holder.zanText.setOnClickListener(new ZanClickListener(CommentAdapter.this, comment, holder));
		holder.userIcon.setOnTouchListener(new CommentAvatarTouchListener(CommentAdapter.this, comment));
		// getUid() of the comment must not be null here, or equals throws.
		if (comment.getUid().equals(UserUtils.getUid())) {
			holder.itemView.setOnClickListener(new CommentItemMenuClickListener(CommentAdapter.this, comment));
		} else {
			holder.itemView.setOnClickListener(null);
		}
	}

	public CommentViewHolder newViewHolder(
			ViewGroup parent, int viewType) {
		// Inflated with attachToRoot false; the RecyclerView attaches the row itself.
		View itemView = LayoutInflater.from(this.list.getContext()).inflate(
				R.layout.list_item_discovery, parent, false);
		return new CommentViewHolder(this.list, itemView, viewType);
	}
}
