package com.dratavia.happykids.products;

class CommentsRefreshHandler extends c.a.a.a.a.a_2 {

    final ProductCommentsFragment fragment;

    CommentsRefreshHandler(ProductCommentsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every pull calls loadComments, the same load that onResume triggers.
     */
    @Override
    public void a(c.a.a.a.a.b_2 frame) {
        this.fragment.loadComments();
    }
}
