/*
 * Connects the pull-to-refresh gesture to a comment reload. Each pull calls the fragment's
 * loadComments, and its CommentsCallback later ends the refresh.
 */
package com.dratavia.happykids.products;

class CommentsRefreshHandler extends in.srain.cube.views.ptr.PtrDefaultHandler {

    final ProductCommentsFragment fragment;

    CommentsRefreshHandler(ProductCommentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
        this.fragment.loadComments();
    }
}
