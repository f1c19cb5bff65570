/*
 * Receives one article page: the request offset, a success flag and the articles.
 */
package com.dratavia.happykids.ptapi;

import com.dratavia.happykids.pojo.Article;

public interface ArticleListListener {
    void onArticlesLoaded(int offset, boolean res,Article[] articles);
}
