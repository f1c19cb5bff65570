/*
 * Wraps the message endpoints: likes, invitations, reminds, comments, clearing messages and the
 * message-count summary. Each call builds its form parameters with ParamsBuilder, which adds the
 * common uid, token and version, then queues one request through the RestApi base and returns the
 * singleton so calls can be chained. The list calls turn the reply into a success flag plus an
 * array parsed from the reply's data field. That result goes to the matching listener interface at
 * the end of the file, and the offset the caller passed is echoed back with it.
 */
package com.dratavia.happykids.ptapi;

import android.content.Context;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.dratavia.happykids.HappyKidsApp;
import com.dratavia.happykids.pojo.Invitation;
import com.dratavia.happykids.pojo.MessagesSummary;
import com.dratavia.happykids.pojo.MyComment;
import com.dratavia.happykids.pojo.MyLike;
import com.dratavia.happykids.pojo.MyRemind;
import com.dratavia.widgets.PTLog;

/**
 * 消息模块
 */
public class MessagesApi extends RestApi<MessagesApi> {

    private static final String TAG = "MessagesApi";

    private final static String EXTRA_OFFSET = "offset";
    /**
     * Created lazily by get() and shared by all callers; the private constructor keeps it the only
     * instance.
     */
    private static MessagesApi sInstance;
    private static final String URI_INVITATIONS_LIST = ApiConstants.DOMAIN +
            "user/invitation/getinvitationlist209";
    private static final String URI_LIKES_LIST = ApiConstants.DOMAIN + "user/zan/zanlist";
    private static final String URI_COMMENTS_LIST = ApiConstants.DOMAIN +
            "user/comments/usercommentlist";
    public final static String URI_USER_MESSAGES = ApiConstants.DOMAIN + "message/AngleMsg/getusermsg";
    public final static String URI_CLEAR_MESSAGE = ApiConstants.DOMAIN + "message/AngleMsg/usermsgclear";
    private MessagesApi() {
    }

    public static MessagesApi get() {
        // Locking on the class object keeps two threads that call get() at the same moment from
        // each creating an instance.
        synchronized (MessagesApi.class) {
            if (sInstance == null) {
                sInstance = new MessagesApi();
            }
        }
        return sInstance;
    }

    /**
     * 获得赞的消息
     *
     * @param context
     * @param offset
     * @param listener
     */
    @RestApi.PTRest
    public MessagesApi getLikes(final Context context, final int offset,
                                @NonNull final LikesListener listener) {
        // The page offset goes out as a decimal string under the offset key, so 20 is sent as
        // "20".
        addRequest(new FastJsonRequst(URI_LIKES_LIST, ParamsBuilder.start(context).
                put(EXTRA_OFFSET, String.valueOf(offset)).build(), new FastJsonRequst.Listener() {

            @Override
            public void onResult(boolean error, int code, JSONObject data) {
                // Only the status code decides success; the error flag is not read. On any other
                // code the listener gets false, the same offset and a null array.
                if (code == HttpHelper.STATUS_CODE_OK) {
                    // The offset is handed back unchanged so the caller can tell which page this
                    // reply belongs to.
                    listener.onLikesLoaded(true, offset, data.getObject("data", MyLike[].class));
                } else {
                    listener.onLikesLoaded(false, offset, null);
                }
            }
        }));
        return this;
    }

    /**
     * 获取通过好友联系玩具-公社邀请列表
     *
     * @param context
     * @param listener
     */
    @RestApi.PTRest
    public MessagesApi getInvitations(final Context context,
                                      @NonNull final InvitationsListener listener) {
        // No paging here: only the common uid, token and version parameters are sent.
        addRequest(new FastJsonRequst(URI_INVITATIONS_LIST, ParamsBuilder.start(context).build(),
                new FastJsonRequst.Listener() {

                    @Override
                    public void onResult(boolean error, int code, JSONObject data) {
                        if (code == HttpHelper.STATUS_CODE_OK) {
                            listener.onInvitationsLoaded(true, data.getObject("data", Invitation[].class));
                        } else {
                            listener.onInvitationsLoaded(false, null);
                        }
                    }
                }));
        return this;
    }

    /**
     * 获取通过好友联系玩具
     *
     * @param context
     * @param offset
     * @param listener
     */
    @RestApi.PTRest
    public MessagesApi getReminds(final Context context, final int offset,
                                  @NonNull final ReMindsListener listener) {
        // Sent to the same list endpoint, with the same offset parameter, as getComments; the
        // reply's data field is parsed as MyRemind[] here instead.
        addRequest(new FastJsonRequst(URI_COMMENTS_LIST, ParamsBuilder.start(context).
                put(EXTRA_OFFSET, String.valueOf(offset)).build(), new FastJsonRequst.Listener() {

            @Override
            public void onResult(boolean error, int code, JSONObject data) {
                if (code == HttpHelper.STATUS_CODE_OK) {
                    listener.onRemindsLoaded(true, offset, data.getObject("data", MyRemind[].class));
                } else {
                    listener.onRemindsLoaded(false, offset, null);
                }
            }
        }));
        return this;
    }

    /**
     * 获取玩具的评论/留言
     *
     * @param context
     * @param offset
     * @param listener
     */
    @RestApi.PTRest
    public MessagesApi getComments(final Context context, final int offset,
                                   @NonNull final CommentsListener listener) {
        addRequest(new FastJsonRequst(URI_COMMENTS_LIST, ParamsBuilder.start(context).
                put(EXTRA_OFFSET, String.valueOf(offset)).build(), new FastJsonRequst.Listener() {

            @Override
            public void onResult(boolean error, int code, JSONObject data) {
                if (code == HttpHelper.STATUS_CODE_OK) {
                    listener.onCommentsLoaded(true, offset, data.getObject("data", MyComment[].class));
                } else {
                    listener.onCommentsLoaded(false, offset, null);
                }
            }
        }));
        return this;
    }

    /**
     * 异步的
     * 清除对应类型的消息
     * @param type
     */
    @RestApi.PTRest
    public MessagesApi clearMessage(final int type) {
        // With no Context argument, the application instance supplies the stored uid and token.
        postAction(URI_CLEAR_MESSAGE, ParamsBuilder.start(HappyKidsApp.getInstance()).put("type", String.valueOf(type)).
                build(), new StatusListener() {
            // The outcome only reaches the log; callers get no callback, so they cannot tell
            // whether clearing worked.
            @Override
            public void onActionResult(boolean error, boolean success, Integer ext) {
                PTLog.d(TAG, "clear messages result " + success);
            }
        });
        return this;
    }

    /**
     * 获取用户消息 数量
     * @param listener
     */
    @RestApi.PTRest
    public MessagesApi getMessagesSummary(DataLoaderListener listener){
        // Unlike the list calls, this one goes through getData with an explicit POST. The parsed
        // MessagesSummary reaches the generic DataLoaderListener, and the method returns whatever
        // getData returns.
        return getData(Request.Method.POST, URI_USER_MESSAGES, ParamsBuilder.start(HappyKidsApp.getInstance()).
                build(), listener, MessagesSummary.class);
    }

    /**
     * data is null whenever success is false.
     */
    public interface InvitationsListener {
        void onInvitationsLoaded(boolean success, Invitation[] data);
    }

    /**
     * When success is false the array is null. The offset is always the one the request was sent
     * with, and the same holds for the two listeners below.
     */
    public interface LikesListener {
        void onLikesLoaded(boolean success, int offset, MyLike[] data);
    }

    public interface ReMindsListener {
        void onRemindsLoaded(boolean success, int offset, MyRemind[] data);
    }

    public interface CommentsListener {
        void onCommentsLoaded(boolean success, int offset, MyComment[] data);
    }

}
