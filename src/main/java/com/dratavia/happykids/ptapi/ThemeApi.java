/*
 * Singleton client for discussion themes and discovery lists. Each method builds its parameters
 * with RequestParams and hands a typed callback to the inherited request helpers, which parse the
 * reply into the given class. Because ThemeApi extends the raw BaseApi, the helpers' return value
 * must be cast back to ThemeApi for chaining, and setTag is overridden to return ThemeApi for the
 * same reason.
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.pojo.Theme;
import com.dratavia.happykids.pojo.ThemeDetails;
import com.dratavia.happykids.pojo.TopicDetails;

public class ThemeApi extends BaseApi {
    private static ThemeApi instance;

    public final static String zanUrl = AppConfig.apiUrl + "theme/zan/zan";
    public final static String discussionListUrl = AppConfig.apiUrl + "discussion/discussion/getdiscussionlist";
    public final static String discussionUrl = AppConfig.apiUrl + "discussion/discussion/getdiscussion";

    public final static String foundListUrl = AppConfig.apiUrl + "found/found/getfoundlist";

    private ThemeApi() {

    }


    /**
     * Creates the single instance inside a lock on the class, so two threads calling at the same
     * time get the same object.
     */
    public static ThemeApi getInstance() {
        synchronized (ThemeApi.class) {
            if (instance == null) {
                instance = new ThemeApi();
            }
        }
        return instance;
    }

    /**
     * Sends page under the offset key, as a decimal string, and parses the reply as a Theme array.
     */
    public ThemeApi getThemes(int page, TypedCallback<Theme[]> callback) {
        return (ThemeApi) requestTyped(Request.Method.GET, discussionListUrl, RequestParams.create(HappyKidsApp.getInstance())
                        .add("offset", String.valueOf(page)).getParams(),
                callback, Theme[].class);
    }

    /**
     * Sends the page, discussion id and list type, with both ints as decimal strings, and parses
     * the reply as a Discovery array.
     */
    public ThemeApi getDiscoveries(int page, String discussionId, int listType, TypedCallback<Discovery[]> callback) {
        return (ThemeApi) requestTyped(Request.Method.GET, foundListUrl, RequestParams.create(HappyKidsApp.getInstance())
                .add("offset", String.valueOf(page)).add("discussion_id", discussionId).add("list_type", String.valueOf(listType)).getParams(), callback, Discovery[].class);
    }

    public ThemeApi getTopicDetails(TypedCallback callback) {
        return (ThemeApi) getRequest(AppConfig.apiUrl + "discovery", RequestParams.create(HappyKidsApp.getInstance()).clearIf(true).getParams(), callback, TopicDetails[].class);
    }

    public ThemeApi getThemeDetails(String themeId, TypedCallback<ThemeDetails> callback) {
        return (ThemeApi) requestTyped(Request.Method.GET, discussionUrl, RequestParams.create(HappyKidsApp.getInstance()).add("did", themeId).getParams(),
                callback, ThemeDetails.class);
    }

    /**
     * Returns ThemeApi rather than the raw base type, so calls can go on chaining without a cast.
     */
    @Override
    public ThemeApi setTag(Object tag) {
        super.setTag(tag);
        return this;
    }

    /** Same as setTag. */
    public ThemeApi setTag2(Object tag) {
        return setTag(tag);
    }
}
