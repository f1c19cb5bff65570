/*
 * Turns a parsed Article array reply into an ArticleListListener call, adding the offset given at
 * construction so the listener can tell which page arrived; the cached flag is not passed on.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Article;

class ArticleListCallback extends TypedCallback<Article[]>{
    final ArticleApi owner;
    final ArticleListListener listener;
    final int page;

    ArticleListCallback(ArticleApi owner, ArticleListListener listener, int page){
        super();
        this.owner = owner;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void deliver(boolean cached, boolean success, Article[] result) {
        listener.onArticlesLoaded(page,success, result);
    }
}
