/*
 * Singleton for the user's message center. It loads paged comment and like lists, the invitation
 * list and a message summary, and it clears messages of a given type. Each list call queues a
 * FastJsonRequest whose callback carries the requested offset back to the listener, so replies for
 * different pages can be told apart. The summary is parsed into MessagesSummary through
 * requestTyped.
 */
package com.dratavia.happykids.ptapi;

import android.content.Context;

import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.MessagesSummary;

public class MessageApi extends BaseApi<MessageApi> {

    private static MessageApi instance;

    private final static String invitationListUrl = AppConfig.apiUrl + "user/invitation/getinvitationlist209";
    private final static String zanListUrl = AppConfig.apiUrl + "user/zan/zanlist";
    private final static String commentListUrl = AppConfig.apiUrl + "user/comments/usercommentlist";
    public final static String summaryUrl = AppConfig.apiUrl + "message/AngleMsg/getusermsg";
    public final static String clearUrl = AppConfig.apiUrl + "message/AngleMsg/usermsgclear";

    private MessageApi() {
    }

    public static MessageApi getInstance() {

        // Synchronized on the class, so only one instance is created even when first calls run at
        // the same time.
        synchronized (MessageApi.class) {

            if (instance == null) {
                instance = new MessageApi();
            }

            return instance;
        }
    }

    public MessageApi clearMessages(int type) {
        // The type is sent as decimal text, and MessageClearCallback only logs the reply.
        postRequest(clearUrl, RequestParams.create(HappyKidsApp.getInstance()).add("type", String.valueOf(type)).getParams(), new MessageClearCallback(this));
        return this;
    }

    public MessageApi fetchComments(Context context, int offset, MyCommentListener listener) {
        // The offset is sent as a parameter and also kept in the callback: offset 20 comes back as
        // the offset argument of onCommentsLoaded.
        addRequest(new FastJsonRequest(commentListUrl,
                RequestParams.create(context).add("offset", String.valueOf(offset)).getParams(), new MyCommentListCallback(this, listener, offset)));
        return this;
    }

    public MessageApi fetchLikes(Context context, int offset, MyLikeListener listener) {
        addRequest(new FastJsonRequest(zanListUrl,
                RequestParams.create(context).add("offset", String.valueOf(offset)).getParams(), new MyLikeListCallback(this, listener, offset)));
        return this;
    }

    public MessageApi fetchInvitations(Context context, InvitationListener listener) {
        // Sends no paging parameter, only the fields that RequestParams.create supplies.
        addRequest(new FastJsonRequest(invitationListUrl,
                RequestParams.create(context).getParams(), new InvitationListCallback(this, listener)));
        return this;
    }

    public MessageApi fetchSummary(TypedCallback callback) {
        // Returns whatever requestTyped returns, not this.
        return requestTyped(Request.Method.POST, summaryUrl, RequestParams.create(HappyKidsApp.getInstance()).getParams(), callback, MessagesSummary.class);
    }

}
