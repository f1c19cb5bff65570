/*
 * Receives a fetched comment array for a product detail list. When the request succeeded with
 * data, it replaces that list's comments and redraws its adapter.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.pojo.Comment;
import com.dratavia.happykids.ptapi.TypedCallback;

import java.util.Arrays;

class CommentListCallback extends TypedCallback<Comment[]> {
    final ProductDetailListView listView;
    CommentListCallback(ProductDetailListView listView) {
        this.listView = listView;
    }

    public void updateComments(boolean isCached, boolean status, com.dratavia.happykids.pojo.Comment[] comments) {
        // A failed or null result leaves the comments already shown untouched, and isCached plays
        // no part in the decision.
        if (status && comments != null) {
            listView.comments.clear();
            listView.comments.addAll(Arrays.asList(comments));
            listView.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handleResult(boolean isCached, boolean status, Comment[] comments) {
        updateComments(isCached, status, comments);
    }
}
