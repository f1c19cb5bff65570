/*
 * Receives the comments fetched by ProductCommentsFragment.loadComments, stops the pull-to-refresh
 * animation, stores the array on the fragment and passes it to the fragment's comment list.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.pojo.Comment;
import com.dratavia.happykids.ptapi.TypedCallback;

class CommentsCallback extends TypedCallback<Comment[]> {

    final ProductCommentsFragment fragment;

    CommentsCallback(ProductCommentsFragment fragment) {
        this.fragment = fragment;
    }

    public void handleComments(boolean cached, boolean result, Comment[] res) {
        // The refresh is completed first, even for a failed result or a detached fragment, so the
        // indicator does not stay spinning.
        this.fragment.refreshLayout.refreshComplete();
        // A failed result or a detached fragment keeps the comments already shown.
        if (!this.fragment.isAdded() || !result) {
            return;
        }
        this.fragment.comments = res;
        // commentList is null until onViewCreated; in that case the array is stored but not shown.
        if (this.fragment.commentList != null) {
            this.fragment.commentList.setData(this.fragment,
                    this.fragment.comments, this.fragment.productId);
        }
    }

    @Override
    public void handleResult(boolean cached, boolean result, Comment[] res) {
        handleComments(cached, result, res);
    }
}
