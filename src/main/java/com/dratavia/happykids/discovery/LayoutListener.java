/*
 * Runs after the comment list's next layout to scroll the comments into view. It then shows the
 * list and unregisters itself, so it acts once per registration.
 */
package com.dratavia.happykids.discovery;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dratavia.widgets.PTLog;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final CommentLoadCallback commentCallback;

  LayoutListener(CommentLoadCallback commentCallback) {
    this.commentCallback = commentCallback;
  }

  @Override
  public void onGlobalLayout() {

    // The scroll happens only when the last item is off screen. The offset -(headerHeight + 1)
    // pushes position 0's top above the viewport; a 300px header gives -301.
    if (commentCallback.fragment.commentsList.getLayoutManager().findLastVisibleItemPosition() < commentCallback.fragment.commentsList.getAdapter().getItemCount() - 1) {
      commentCallback.fragment.commentsList.getLayoutManager().scrollToPositionWithOffset(0, -commentCallback.fragment.commentsList.getHeaderView().getHeight() - 1);
    } else {
      PTLog.d("DiscoveryDetailFragment", "one page can show");
    }
    commentCallback.fragment.commentsList.setVisibility(View.VISIBLE);
    // removeOnGlobalLayoutListener exists from API 16; older versions need the deprecated name.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      commentCallback.fragment.commentsList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

    } else {
      commentCallback.fragment.commentsList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

  }
}
