/*
 * Client for the free-trial feature: listing trials, a user's own applications, applying, and
 * trial and ranking details. Read calls pass a typed callback and the class to parse into, while
 * applyTrial posts a form and takes a plain JsonCallback. getInstance returns the shared instance,
 * though the public constructor also allows separate ones. Offsets are sent as decimal strings,
 * e.g. offset 20 becomes "20".
 */
package com.dratavia.happykids.ptapi;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.MyTry;
import com.dratavia.happykids.pojo.RankDetail;
import com.dratavia.happykids.pojo.RankItem;
import com.dratavia.happykids.pojo.TryDetail;
import com.dratavia.happykids.pojo.TryListItem;

public class TrialApi extends BaseApi<TrialApi> {
    private static TrialApi instance;


    /**
     * Creates the shared instance on the first call and returns that same one on later calls.
     */
    public static TrialApi getInstance() {
        if (instance == null) instance = new TrialApi();
        return instance;
    }

    public final static String trialListUrl = AppConfig.apiUrl + "trial/trial/list",
            myApplyUrl = AppConfig.apiUrl + "/trial/trial/myApply",
            applyUrl = AppConfig.apiUrl + "trial/trial/apply",
            trialViewUrl = AppConfig.apiUrl + "trial/trial/view",
            rankingListUrl = AppConfig.apiUrl + "trial/trial/getRankingList",
            rankViewUrl = AppConfig.apiUrl + "rank/rank/view";

    public final static String voteContentUrl = AppConfig.secondaryUrl + "weixin/pages/vote_content.html";
    /** the trial's detail page, loaded with ?id=&isandroid=true&dpi= */
    public final static String detailPageUrl = voteContentUrl;

    public TrialApi() {
    }

    /**
     * 免费试用我的申请
     */
    public TrialApi getMyTries(int offset, TypedCallback<MyTry[]> callback) {
        return requestTyped(Request.Method.GET, myApplyUrl, RequestParams.create(HappyKidsApp.getInstance())
                        .add("offset", String.valueOf(offset)).getParams(),
                callback,  MyTry[].class);
    }

    /**
     * 免费试用
     */
    public TrialApi getTrialList(int offset, TrialListListener callback) {
        // Wraps the listener in a TrialListCallback so the offset comes back with the parsed
        // TryListItem array.
        return requestTyped(Request.Method.GET, trialListUrl, RequestParams.create(HappyKidsApp.getInstance())
                        .add("offset", String.valueOf(offset)).getParams(),
                new TrialListCallback(this,callback, offset), TryListItem[].class);

    }

    public TrialApi applyTrial(int id, String tid, String realName, String mobile, String desc, String address,
                               JsonCallback callback) {
        // Posts the applicant's form fields together with a fixed platform value; the reply goes
        // untyped to the JsonCallback.
        return request(Request.Method.POST, applyUrl, RequestParams.create(HappyKidsApp.getInstance())
                .add("offset", String.valueOf(id))
                .add("trial_id", tid)
                .add("description", desc)
                .add("real_name", realName)
                .add("address", address)
                .add("mobile", mobile).add("platform","2")
                .getParams(), callback);
    }

    public TrialApi getTryDetail(String id, TypedCallback<TryDetail> callback) {
        return getRequest(trialViewUrl, RequestParams.create(HappyKidsApp.getInstance()).add("id", id).getParams(), callback, TryDetail.class);
    }


    /**
     * Parses the reply as one RankItem, not as an array.
     */
    public TrialApi getRankingList(String id, TypedCallback<RankItem> callback){
        return getRequest(rankingListUrl,RequestParams.create(HappyKidsApp.getInstance()).add("id", id).getParams(),callback,RankItem.class);
    }


    /**
     * Unlike the other detail calls, this one sends the id under the bid key.
     */
    public TrialApi getRankDetail(String id, TypedCallback<RankDetail> callback){
        return getRequest(rankViewUrl,RequestParams.create(HappyKidsApp.getInstance()).add("bid", id).getParams(),callback,RankDetail.class);
    }

}
