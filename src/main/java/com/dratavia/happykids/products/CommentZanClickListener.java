/*
 * Toggles the like on one comment row, with clicks counted by the debounced base class. An odd
 * count sends the like request and immediately updates the comment's count and flag and the row's
 * text and icon, before the server replies. CommentZanCallback finishes the click when a result
 * arrives.
 */
package com.dratavia.happykids.products;

import android.graphics.Color;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.Comment;
import com.dratavia.happykids.ptapi.ProductApi;
import com.dratavia.widgets.DebouncedClickListener;

class CommentZanClickListener extends DebouncedClickListener {
	final CommentListAdapter adapter;

	final Comment comment;

	final DiscoveryViewHolder holder;

	CommentZanClickListener(CommentListAdapter adapter, Comment comment, DiscoveryViewHolder holder) {
		this.adapter = adapter;
		this.comment = comment;
		this.holder = holder;
	}

	@Override
	public boolean shouldTrackClick(View v) {
		return true;
	}

	@Override
	public void onClickCounted(View v, int count) {

		// Odd counts send the like request and flip the count and the flag below locally; even
		// counts only finish the click.
		if (count % 2 != 0) {
			ProductApi.getInstance().like("2", comment.getUid(), comment.getId(), adapter.listView.pid, new CommentZanCallback(this));
		} else {
			finishClick(holder.zanText);
			return;
		}

		// Flips the state held before this click. For example, a comment with 4 likes and is_zan
		// true becomes 3 likes and false.
		if (comment.is_zan()) {
			comment.setZan(comment.getZan() - 1);
			comment.setIs_zan(false);
		} else {
			comment.setZan(comment.getZan() + 1);
			comment.setIs_zan(true);
		}
		String zanStr = StringUtils.formatCount(comment.getZan());
		// Counts of nine or less get a leading space before the formatted number.
		if (comment.getZan() > 9) {
			holder.zanText.setText(zanStr);
		} else {
			holder.zanText.setText(" " + zanStr);
		}

		if (comment.is_zan()) {
			UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_23);
			holder.zanText.setTextColor(Color.rgb(255, 110, 17));
		} else {
			UiHelper.setDrawableLeft(holder.zanText, R.drawable.icons_18_22);
			holder.zanText.setTextColor(Color.rgb(100, 100, 100));
		}
	}
}
