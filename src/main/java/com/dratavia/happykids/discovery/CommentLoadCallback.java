/*
 * Takes the result of a comment request for DiscoveryDetailFragment2 and writes it into the
 * fragment's comments field and list, showing or hiding the empty-state view. onResult forwards to
 * onCommentsLoaded, which does nothing once the fragment is detached. If gotoComments is set, it
 * registers a LayoutListener so the scroll waits for the new rows' layout, and clears the flag so
 * this happens once.
 */
package com.dratavia.happykids.discovery;

import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.pojo.CircleComment;

class CommentLoadCallback extends com.dratavia.happykids.ptapi.ApiCallback2<CircleComment[]> {
  final DiscoveryDetailFragment2 fragment;

  CommentLoadCallback(DiscoveryDetailFragment2 fragment) {
    super();
    this.fragment = fragment;
  }

  public void onCommentsLoaded(boolean finished, boolean succeed, CircleComment[] data) {
    if (fragment.isAdded()) {
      if (!succeed) {
        // 首次加载失败则认为加载失败
        if (fragment.comments == null) {
          com.dratavia.widgets.PTToast.show(R.string.comment_load_failed);
        }
      } else {

        fragment.view(android.R.id.empty).setVisibility(View.GONE);

        fragment.comments = data;
        // A successful null result is stored as an empty array, so comments is never null after a
        // success.
        if (fragment.comments == null) {
          fragment.comments = new CircleComment[]{};
        }

        fragment.commentsList.setData(fragment.comments);

        if (data == null || data.length == 0) {

          fragment.commentsList.setHeaderDividersEnabled(false);
          fragment.view(android.R.id.empty).setVisibility(View.VISIBLE);
          TextView tipText = (TextView) fragment.view(android.R.id.empty).findViewById(R.id.emptytext);
          tipText.setText("还没有用户评论 ↓ ↓ 快来评论吧    ");
        } else {
          fragment.commentsList.setHeaderDividersEnabled(true);

        }
        if (fragment.gotoComments) {
          fragment.gotoComments = false;
          fragment.commentsList.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));

        }
        fragment.updateCommentTotal();
      }
    }
  }


  @Override
  public void onResult(boolean finished, boolean succeed, CircleComment[] data) {
    onCommentsLoaded(finished, succeed, data);
  }

}
