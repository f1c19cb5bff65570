/*
 * Builds article requests against the information endpoints and hands their replies to caller
 * callbacks. getArticles sends the offset and category (under the type key) through getRequest and
 * wraps the listener in an ArticleListCallback, which parses an Article array and reports it with
 * the same offset. getArticleInfo instead posts one id through requestMulti with a HomeDataTypes
 * callback, which names the three keyed parts of the reply and the class each is parsed into.
 * LoadArticleListListener lets a caller implement OnListLoaded in place of onArticlesLoaded.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.Article;

public class ArticleApi extends BaseApi<ArticleApi> {
    public final static String typeUrl = AppConfig.apiUrl + "information/information/type";
    public final static String listUrl = AppConfig.apiUrl + "information/information/list",
            infoUrl = AppConfig.apiUrl + "information/information/info";


    public ArticleApi getArticles(int offset, String category, ArticleListListener callback) {
        return getRequest(listUrl, RequestParams.create(HappyKidsApp.getInstance()).add("offset", String.valueOf(offset))
                .add("type", category)
                .getParams(), new ArticleListCallback(this,callback,offset), Article[].class);
    }


    public ArticleApi getArticleInfo(String id, HomeDataTypes uiCallback) {
        requestMulti(Request.Method.POST, infoUrl, RequestParams.create(HappyKidsApp.getInstance()).add("id", id).getParams(), uiCallback);

        return this;
    }

    /** Receives one page of articles: OnListLoaded(offset, success, articles). */
    public interface LoadArticleListListener extends ArticleListListener {
        void OnListLoaded(int offset, boolean success, Article[] articles);

        @Override
        default void onArticlesLoaded(int offset, boolean res, Article[] articles) {
            OnListLoaded(offset, res, articles);
        }
    }

    /** Same as getArticles. */
    public ArticleApi loadArticleList(int offset, String type, ArticleListListener listener) {
        return getArticles(offset, type, listener);
    }
}
