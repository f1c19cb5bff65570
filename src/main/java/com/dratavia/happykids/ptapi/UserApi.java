/*
 * Singleton client for user calls: follow lists, fans, recommended users, search, profiles,
 * monthly baby reports and feedback. Most calls send RequestParams through requestTyped or
 * postRequest with a small callback class, which parses the reply and forwards it to the caller's
 * listener and adds back the offset for paged lists. follow and unfollow instead build a
 * FastJsonRequest themselves and reduce the reply's status code to a boolean. The nested listener
 * interfaces and the alias methods at the end let callers use other names for the same calls and
 * callbacks.
 */
package com.dratavia.happykids.ptapi;

import android.os.Build;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.BabyMonthlyInfo;
import com.dratavia.happykids.pojo.Person;

import java.net.URLEncoder;

public class UserApi extends BaseApi<UserApi> {

    /**
     * Chosen once, when the class loads, from AppConfig.debug; DEFUALT_DA_UID below reuses this
     * value.
     */
    public static final String clientId = AppConfig.debug ? "YOUR_DEBUG_CLIENT_ID" : "YOUR_CLIENT_ID";

    private static UserApi instance;

    private final static String careListUrl = AppConfig.apiUrl + "user/user/carelist",
            fansListUrl = AppConfig.apiUrl + "user/user/fanslist",
            careUrl = AppConfig.apiUrl + "user/user/care", cancelCareUrl = AppConfig.apiUrl + "user/user/cancelcare",
            userInfoUrl = AppConfig.apiUrl + "user/user/getuserinfo", starListUrl = AppConfig.apiUrl + "user/user/getstarlist207",
            feedbackUrl = AppConfig.apiUrl + "feedback/feedback/add",
            publicFeedbackUrl = AppConfig.apiUrl + "feedback/feedbackPublic/add",
            searchUserUrl = AppConfig.apiUrl + "user/user/searchUser",
            customizedUrl = AppConfig.apiUrl + "customized/customized/getcustomized";

    /**
     * Creates the shared instance on the first call and returns that same one afterwards.
     */
    public static UserApi getInstance() {
        if (instance == null)
            instance = new UserApi();
        return instance;
    }

    /**
     * 获取月报信息
     */
    public UserApi getBabyMonthly(int locale, BabyMonthlyListener callback) {
        // The int argument is sent as the month parameter, as a decimal string;
        // BabyMonthlyCallback drops the cached flag.
        return requestTyped(Request.Method.POST,  customizedUrl, RequestParams.create(HappyKidsApp.getInstance())
                        .add("month", String.valueOf(locale)).getParams(),
                new BabyMonthlyCallback(this,callback),BabyMonthlyInfo.class);
    }

    public UserApi getFans(int offset, String people, PeoplePageListener callback) {
        // people names the user whose fans are listed; PeopleCallback gives the offset back so the
        // caller can tell which page arrived.
        return requestTyped(Request.Method.POST, fansListUrl, RequestParams.create(HappyKidsApp.getInstance())
                        .add("offset", String.valueOf(offset)).add("people", people).getParams(), new PeopleCallback(this,callback,offset),
                Person[].class);
    }

    /**
     * 获取关注列表
     */
    public UserApi getCares(int offset, String sid, FocusListener callback) {
        // Same form as getFans but against the care list, with sid sent under the people key and
        // FocusListCallback carrying the offset back.
        return requestTyped(Request.Method.POST, careListUrl, RequestParams.create(HappyKidsApp.getInstance())
                        .add("offset", String.valueOf(offset)).add("people", sid).getParams(), new FocusListCallback(this,callback,offset),
                Person[].class);

    }

    public UserApi submitPublicFeedback(StatusCallback callback) {
        // The device model is the maker and model joined by a space, e.g. maker Foo and model X1
        // give "Foo X1"; sys_ver is the Android release string.
        final String phoneModel = Build.MANUFACTURER + " " + Build.MODEL;
        final String phoneVerSion = Build.VERSION.RELEASE;

        // Unlike submitFeedback, this sends no note and no client version.
        return postRequest(publicFeedbackUrl, RequestParams.create(HappyKidsApp.getInstance()).add("phone_model", phoneModel).add("sys_ver", phoneVerSion)
                .getParams(), callback);
    }

    public UserApi getStars(PeopleListener callback) {
        // Sends only the common RequestParams; RecommendCallback passes the list on without an
        // offset.
        return requestTyped(Request.Method.POST, starListUrl, RequestParams.create(HappyKidsApp.getInstance())
                .getParams(), new RecommendCallback(this, callback), Person[].class);
    }

    public UserApi follow(String pid, BooleanListener callback) {
        // Built directly as a FastJsonRequest so the reply reaches FollowCallback as a status
        // code, which becomes a boolean for the listener; addRequest queues it.
        FastJsonRequest r = new FastJsonRequest(Request.Method.POST, careUrl, RequestParams.create(HappyKidsApp.getInstance()).add("people", pid).getParams()
                , new FollowCallback(this, callback));
        addRequest(r);
        return this;
    }


    public UserApi searchUsers(String keyword, SearchListener callback) {
        // The keyword is URL-encoded before it goes into the parameters, e.g. "a b" becomes "a+b".
        return requestTyped(Request.Method.POST, searchUserUrl, RequestParams.create(HappyKidsApp.getInstance())
                        .add("nick_name", URLEncoder.encode(keyword)).getParams(),
                new PersonsCallback(this,callback), Person[].class);
    }

    public UserApi getUserInfo(String userId, PersonListener callback) {
        // PersonCallback turns a failed load into a null person.
        return requestTyped(Request.Method.POST, userInfoUrl, RequestParams.create(HappyKidsApp.getInstance())
                        .add("people", userId).getParams(),
                new PersonCallback(this,callback), Person.class);
    }

    public UserApi submitFeedback(String note, String clientVersion, StatusCallback callback) {
        // Sends the note and client version along with the same device model and Android release
        // fields as submitPublicFeedback.
        final String phoneModel = Build.MANUFACTURER + " " + Build.MODEL;
        final String phoneVerSion = Build.VERSION.RELEASE;

        return postRequest(feedbackUrl, RequestParams.create(HappyKidsApp.getInstance())
                .add("note", note).add("phone_model", phoneModel).add("sys_ver", phoneVerSion).add("client_version", clientVersion)
                .getParams(), callback);
    }

    public UserApi unfollow(String pid, BooleanListener callback) {
        // Works like follow but against the cancel-care URL, with UnfollowCallback turning the
        // status code into a boolean.
        FastJsonRequest r = new FastJsonRequest(Request.Method.POST, cancelCareUrl, RequestParams.create(HappyKidsApp.getInstance()).add("people", pid).getParams()
                , new UnfollowCallback(this, callback));
        addRequest(r);
        return this;
    }

    /** uid of the default expert account, which cannot be followed */
    public static final String DEFUALT_DA_UID = clientId;

    /**
     * Short alias for getInstance.
     */
    public static UserApi get() {
        return getInstance();
    }

    /** Receives one page of followed users: onFocusLoaded(offset, success, users). */
    public interface FocusListListener extends FocusListener {
    }

    /** Receives whether following / unfollowing succeeded. */
    public interface FocusHandleListener extends BooleanListener {
        /**
         * Callers implement onFocused; the default onResult forwards the BooleanListener result to
         * it.
         */
        void onFocused(boolean success);

        @Override
        default void onResult(boolean res) {
            onFocused(res);
        }
    }

    /** Receives the baby's monthly report. */
    public interface BabyMonthlyInfoListener extends BabyMonthlyListener {
        /**
         * Callers implement onInfoLoaded; the default onBabyMonthlyLoaded forwards the success
         * flag and the info to it.
         */
        void onInfoLoaded(boolean success, BabyMonthlyInfo info);

        @Override
        default void onBabyMonthlyLoaded(boolean res, BabyMonthlyInfo info) {
            onInfoLoaded(res, info);
        }
    }

    /** Same as getCares. */
    public UserApi getFocusList(int offset, String uid, FocusListener listener) {
        return getCares(offset, uid, listener);
    }

    /** Same as follow. */
    public UserApi setUserFocus(String uid, BooleanListener listener) {
        return follow(uid, listener);
    }

    /** Same as unfollow. */
    public UserApi cancelUserFocus(String uid, BooleanListener listener) {
        return unfollow(uid, listener);
    }

    /** Same as getBabyMonthly. */
    public UserApi getBabyMonthlyInfo(int months, BabyMonthlyListener listener) {
        return getBabyMonthly(months, listener);
    }
}
