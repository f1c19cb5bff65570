/*
 * Runs after the comment list lays out. It scrolls the comments to the top when they overflow the
 * screen, reveals the list and unregisters itself.
 */
package com.dratavia.happykids.discovery;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import com.dratavia.widgets.Logger;

class ScrollToHeaderListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CommentsLoadCallback callback;

    ScrollToHeaderListener(CommentsLoadCallback commentsLoadCallback) {
        this.callback = commentsLoadCallback;
    }

    @Override
    public void onGlobalLayout() {
        // If the last item isn't visible, the content is taller than the screen. Item 0 is then
        // scrolled up by the header height plus one pixel, which puts the header just off screen.
        if(callback.fragment.commentsList.getLayoutManager().findLastVisibleItemPosition() < callback.fragment.commentsList.getAdapter().getItemCount() - 1) {
            callback.fragment.commentsList.getLayoutManager().scrollToPositionWithOffset(0, -callback.fragment.commentsList.getHeaderView().getHeight() - 1);
        } else {
            Logger.debug("DiscoveryDetailFragment", "one page can show");
        }

        callback.fragment.commentsList.setVisibility(View.VISIBLE);
        // Removing the listener stops later layouts from scrolling again;
        // removeOnGlobalLayoutListener exists from API 16, and older versions use
        // removeGlobalOnLayoutListener.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            callback.fragment.commentsList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            callback.fragment.commentsList.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
