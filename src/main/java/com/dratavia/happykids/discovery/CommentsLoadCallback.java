/*
 * Receives the comment list for the detail fragment and stores it in fragment.comments. It then
 * feeds the list view, shows or hides the empty hint, optionally schedules a scroll to the
 * comments, and refreshes the comment total.
 */
package com.dratavia.happykids.discovery;

import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.CircleComment;
import com.dratavia.happykids.ptapi.TypedCallback;
import com.dratavia.widgets.ToastUtils;

class CommentsLoadCallback extends TypedCallback<CircleComment[]> {
    final DiscoveryDetailFragment2 fragment;

    CommentsLoadCallback(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    @Override
    public void onResult(final boolean isCached, final boolean isSuccess, final CircleComment[] data) {
        // Results that arrive after the fragment is no longer added are dropped.
        if (!fragment.isAdded()) {
            return;
        }
        if (!isSuccess) {
            // A failure shows a toast only if no comments were loaded before, so a failed refresh
            // quietly keeps the old list.
            if (fragment.comments == null) {
                ToastUtils.showToast(R.string.comment_load_failed);
            }
            return;
        }
        fragment.view(android.R.id.empty).setVisibility(View.GONE);
        fragment.comments = data;
        // A null result is stored as an empty array, so the list is given an array rather than
        // null.
        if (fragment.comments == null) {
            fragment.comments = new CircleComment[0];
        }
        fragment.commentsList.setData(fragment.comments);
        if (data == null || data.length == 0) {
            fragment.commentsList.setHeaderDividersEnabled(false);
            fragment.view(android.R.id.empty).setVisibility(View.VISIBLE);
            ((TextView) fragment.view(android.R.id.empty).findViewById(R.id.emptytext)).setText("还没有用户评论 ↓ ↓ 快来评论吧    ");
        } else {
            fragment.commentsList.setHeaderDividersEnabled(true);
        }

        // The flag is cleared first so only this load triggers the scroll. The scroll waits for
        // the next layout pass, when the list's sizes are known.
        if (fragment.gotoComments) {
            fragment.gotoComments = false;
            fragment.commentsList.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToHeaderListener(this));
        }
        fragment.updateCommentTotal();
    }
}
