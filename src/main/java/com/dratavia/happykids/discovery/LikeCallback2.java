/*
 * Applies a like result to one comment and its count view, then ends the click on the fragment's
 * replyClickListener.
 */
package com.dratavia.happykids.discovery;

import android.graphics.Color;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.cache.UiHelper;
import com.dratavia.happykids.pojo.CircleComment;
import com.dratavia.happykids.ptapi.LikeCallback;

class LikeCallback2 implements LikeCallback {
    private final CircleComment comment;
    private final TextView view;
    final DiscoveryDetailFragment2 fragment;

    LikeCallback2(DiscoveryDetailFragment2 discoveryDetailFragment2, CircleComment circleComment, TextView zanTextView) {
        this.fragment = discoveryDetailFragment2;
        this.comment = circleComment;
        this.view = zanTextView;
    }

    @Override
    public void onLike(int amount) {
        // amount is the change in likes, and a positive amount means liked. Example: count 5 with
        // amount 1 gives 6 and liked; amount -1 gives 4 and not liked; amount 0 leaves 5 and not
        // liked.
        int count = comment.getZan();
        comment.setIs_zan(amount > 0);
        comment.setZan(count + amount);

        view.setText(StringUtils.formatCount(count + amount));
        if (amount > 0) {
            UiHelper.setDrawableLeft(view, R.drawable.icons_18_23);
            view.setTextColor(Color.rgb(255, 110, 17));
        } else {
            UiHelper.setDrawableLeft(view, R.drawable.icons_18_22);
            view.setTextColor(Color.rgb(100, 100, 100));
        }
        // finishClick runs only after the comment and its view are updated, ending the click that
        // ReplyClickListener started.
        fragment.replyClickListener.finishClick(view);
    }
}
