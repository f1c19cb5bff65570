/*
 * Like toggle for one comment row. DebouncedClickListener passes a click count: odd counts send a
 * like request and flip the comment's like state and count at once, while even counts only call
 * finishClick on zanText. ZanResultCallback calls finishClick when the request answers, which
 * closes the request cycle.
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

class ZanClickListener extends DebouncedClickListener {

    final CommentAdapter adapter;
    final Comment comment;
    final CommentViewHolder holder;

    ZanClickListener(CommentAdapter adapter, Comment comment, CommentViewHolder holder) {
        this.adapter = adapter;
        this.comment = comment;
        this.holder = holder;
	}

	@Override
    public void onClickCounted(View v, int counts) {
        // For example, counts 1 sends the request and changes the state, while counts 2 sends no
        // request and changes nothing locally.
        if (counts % 2 != 0) {
            ProductApi.getInstance().like("2",
            		this.comment.getUid(),
            		this.comment.getId(),
            		this.adapter.list.sourceId,
	        new ZanResultCallback(this));
        } else {
            this.finishClick(this.holder.zanText);
            return;
		}
        // The local change is made without waiting for the server reply. For example, a liked
        // comment with zan 9 becomes unliked with 8.
        if (this.comment.is_zan()) {
            this.comment.setZan(this.comment.getZan() - 1);
            this.comment.setIs_zan(false);
		} else {
            this.comment.setZan(this.comment.getZan() + 1);
            this.comment.setIs_zan(true);
		}
        String zan = StringUtils.formatCount(this.comment.getZan());
        // Counts of 9 or less get a leading space, so 5 shows as " 5" and 12 shows as the
        // formatted text unchanged.
        if (this.comment.getZan() > 9) {
            this.holder.zanText.setText(zan);
		} else {
            this.holder.zanText.setText(" " + zan);
		}
        // Uses the same icon and text colours as bindComment: orange when liked, grey when not.
        if (this.comment.is_zan()) {
            UiHelper.setDrawableLeft(this.holder.zanText, R.drawable.icons_18_23);
            this.holder.zanText.setTextColor(Color
					.rgb(255, 110, 17));
        } else {
            UiHelper.setDrawableLeft(this.holder.zanText, R.drawable.icons_18_22);
            this.holder.zanText.setTextColor(Color
					.rgb(100, 100, 100));
		}
	}

	@Override
    public boolean shouldTrackClick(View v) {
        // Every click is counted.
        return true;
	}
}
