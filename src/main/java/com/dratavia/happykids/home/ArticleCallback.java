/*
 * Receives the featured-article response and fills the article section of the home header with it.
 * handleResult passes the result to showArticle. showArticle first decrements the shared
 * listView.pendingRequests counter. Only on a successful, non-null result does it then show
 * articlesLayout, set listView.hasBanner, store the article in listView.featuredArticle for
 * ArticleClickListener to read, and fill the header's image and text views.
 */
package com.dratavia.happykids.home;

import android.net.Uri;
import android.view.View;

import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.happykids.pojo.Article;
import com.dratavia.happykids.pojo.Pic;
import com.dratavia.happykids.ptapi.TypedCallback;

class ArticleCallback extends TypedCallback<Article> {

    final HomeHeaderHolder header;
    final HomeListView listView;

    ArticleCallback(HomeListView listView, HomeHeaderHolder header) {
        this.listView = listView;
        this.header = header;
    }

    public void showArticle(boolean cached, boolean success, Article article) {
        // Decremented for every response, failed and empty ones included, before the result is
        // checked.
        listView.pendingRequests--;
        if (success && article != null) {
            header.articlesLayout.setVisibility(View.VISIBLE);
            listView.hasBanner = true;
            listView.featuredArticle = article;

            Pic coverPic = article.getCoverpic();
            // The cover picture is optional; without one, mainImage keeps whatever it showed
            // before.
            if (coverPic != null) {
                header.mainImage.setImageURI(Uri.parse(coverPic.getUrl()));
            }

            header.articleCategory.setText(article.getContent_type());
            header.articleTitle.setText(article.getTitle());
            // Subtitle and age range are joined with a middle dot, so "Toys" and "3-6" become
            // "Toys · 3-6".
            header.subTitle.setText(article.getSubtitle() + " · " + article.getAge_range());
            header.articleZan.setText(article.getZan());

            Pic userPic = article.getUserPortrait();
            String userIconSquareUrl = StringUtils.replaceSuffix(userPic.getUrl(), "_1200x750");
            if (userIconSquareUrl != null) {
                header.userIcon.setImageURI(Uri.parse(userPic.getUrl()));
            }
        }
    }

    @Override
    public void handleResult(boolean cache, boolean success, Article article) {
        showArticle(cache, success, article);
    }
}
