/*
 * Base for the app's API classes. It queues Volley requests through ApiManager under a tag set by
 * beginTransAction and turns each JSON reply into typed callbacks. getData records the expected
 * class on a DataLoaderListener and then delegates to postAction. postAction's FastJsonRequst
 * callback first checks HttpHelper.tokenError; otherwise it derives success from the status code
 * and extracts the field named by the listener's getInterested. Multipart uploads and image
 * downloads skip this mapping and report through their own listeners.
 */
package com.dratavia.happykids.ptapi;

import android.graphics.Bitmap;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.MultipartRequest;
import com.dratavia.eventbus.BasePostEvent;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Map;

public abstract class RestApi<C> {
    private static final String TAG = "RestApi";
    /**
     * Tag attached to every queued request. It is null when no owner was given and is kept until
     * the next beginTransAction.
     */
    private String mRequestTag;

    /**
     * Throws RuntimeException off the main thread. The tag is the owner's canonical class name,
     * which Java reports as null for anonymous and local classes. Returns this cast to C so a
     * request can be chained, e.g. get().beginTransAction(activity).getBestProduct(l).
     */
    public C beginTransAction(@Nullable Object Owner) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw new RuntimeException("can only run in main thread");
        }
        mRequestTag = Owner == null ? null : Owner.getClass().getCanonicalName();
        return (C) this;
    }

    /**
     * Hands the owner object itself to ApiManager.cancel, not the tag string computed from it.
     */
    public void endTransAction(Object owner) {
        ApiManager.cancel(owner);
    }

    public void addRequest(Request request) {
        ApiManager.addRequest(request, mRequestTag);
    }

    /**
     * Every typed helper below ends here: the request is queued with the current tag, and this is
     * returned for chaining.
     */
    public C addRequest(int method, @NonNull String url,
                        @Nullable Map<String, String> params, @NonNull FastJsonRequst.Listener listener) {
        FastJsonRequst request = new FastJsonRequst(method, url, params, listener);
        ApiManager.addRequest(request, mRequestTag);
        return (C) this;
    }

    @PTRest
    public <T> C getData(int method, String uri, Map<String, String> params, @NonNull DataLoaderListener<T> listener,
                         Class<T> responseClass) {
        // Must run before postAction, because the reply callback reads getInterestedClass to parse
        // the field. The class stored here replaces any class set by an earlier call on the same
        // listener.
        listener.setInterestedClass(responseClass);
        return postAction(method, uri, params, listener);
    }

    @PTRest
    public <T> C getData(String uri, Map<String, String> params, @NonNull DataLoaderListener<T> listener,
                         Class<T> responseClass) {
        // Shorthand that defaults to GET; callers needing POST use the overload that takes a
        // method.
        return getData(Request.Method.GET, uri, params, listener, responseClass);
    }

    @PTRest
    public <T> C postAction(String uri, Map<String, String> params, @NonNull final ActionListener<T> listener) {
        // Shorthand that defaults to POST.
        return postAction(Request.Method.POST, uri, params, listener);
    }

    @PTRest
    public <T> C postAction(int method, String uri, Map<String, String> params, @NonNull final ActionListener<T> listener) {
        addRequest(method, uri, params, new FastJsonRequst.Listener() {

            @Override
            public void onResult(boolean success, int status, JSONObject data) {
                // When tokenError matches, only the BasePostEvent is posted and the listener is
                // never called, so the caller sees no result for that request.
                if (HttpHelper.tokenError(status)) {//没有一一列出错误状态码,而是用一个方法名来代表错误状态码的判断
                    EventBus.getDefault().post(new BasePostEvent(4));//token失效
                } else {
                    boolean loadSuccuss = HttpHelper.STATUS_CODE_OK == status;  //成功返回码为200
                    // With no data object the listener still runs, with a null response. A non-OK
                    // status does not stop parsing here, so error replies are mapped as well.
                    if (data == null) {
                        listener.onActionResult(success, loadSuccuss, null);
                    } else {
                        // A null getInterested converts the whole object to the interested class.
                        // Otherwise JsonHelper.getObject receives the key and class, e.g. "status"
                        // with Integer for a StatusListener, or "data" with the registered class
                        // for a DataLoaderListener.
                        listener.onActionResult(success, loadSuccuss,
                                listener.getInterested() == null ? JSON.toJavaObject(data, listener.getInterestedClass()) : JsonHelper.getObject(data, listener.getInterested(), listener.getInterestedClass()));
                    }
                }
            }
        });
        return (C) this;
    }

    @PTRest
    public <T1, T2> C postAction(int method, String uri, Map<String, String> params, @NonNull final ActionListener2<T1, T2> listener) {
        addRequest(method, uri, params, new FastJsonRequst.Listener() {

            @Override
            public void onResult(boolean success, int status, JSONObject data) {
                if (HttpHelper.tokenError(status)) {//没有一一列出错误状态码,而是用一个方法名来代表错误状态码的判断
                    EventBus.getDefault().post(new BasePostEvent(4));//token失效
                } else {
                    boolean loadSuccuss = HttpHelper.STATUS_CODE_OK == status;  //成功返回码为200
                    // Unlike the single-value version, any status other than OK skips parsing and
                    // passes null for both values. On OK, indexes 0 and 1 name the two fields to
                    // read.
                    if (loadSuccuss) {
                        listener.onActionResult(success, loadSuccuss,
                                (T1) JsonHelper.getObject(data, listener.getInterested(0), listener.getInterestedClass(0)),
                                (T2) JsonHelper.getObject(data, listener.getInterested(1), listener.getInterestedClass(1))
                        );
                    } else {
                        listener.onActionResult(success, loadSuccuss, null, null);
                    }
                }
            }
        });
        return (C) this;
    }

    @PTRest
    public <T1, T2, T3> C postAction3(int method, String uri, Map<String, String> params, @NonNull final ActionListener3<T1, T2, T3> listener) {
        addRequest(method, uri, params, new FastJsonRequst.Listener() {

            @Override
            public void onResult(boolean success, int status, JSONObject data) {
                if (HttpHelper.tokenError(status)) {//没有一一列出错误状态码,而是用一个方法名来代表错误状态码的判断
                    EventBus.getDefault().post(new BasePostEvent(4));//token失效
                } else {
                    boolean loadSuccuss = HttpHelper.STATUS_CODE_OK == status;  //成功返回码为200
                    // Same rule with three fields, indexes 0 to 2, and three nulls on any other
                    // status.
                    if (loadSuccuss) {
                        listener.onActionResult(success, loadSuccuss,
                                (T1) JsonHelper.getObject(data, listener.getInterested(0), listener.getInterestedClass(0)),
                                (T2) JsonHelper.getObject(data, listener.getInterested(1), listener.getInterestedClass(1)),
                                (T3) JsonHelper.getObject(data, listener.getInterested(2), listener.getInterestedClass(2))
                        );
                    } else {
                        listener.onActionResult(success, loadSuccuss, null, null, null);
                    }
                }
            }
        });
        return (C) this;
    }

    public static void getSha1() {
    }

    public abstract static class JsonObjectListener implements ActionListener<JSONObject> {
        @Override
        public String getInterested() {
            return null;
        }

        @Override
        public Class<JSONObject> getInterestedClass() {
            return JSONObject.class;
        }
    }

    /**
     * Reads the status field as an Integer, for actions whose only result is the reply status.
     */
    public abstract static class StatusListener implements ActionListener<Integer> {
        @Override
        public String getInterested() {
            return "status";
        }

        @Override
        public Class<Integer> getInterestedClass() {
            return Integer.class;
        }
    }

    /**
     * getInterestedClass returns null until setInterestedClass runs, which getData does. An
     * instance passed straight to postAction therefore has no class to parse into.
     */
    public abstract static class DataLoaderListener<T> implements ActionListener<T> {

        private Class<T> mInterestedClass;

        @Override
        public void onActionResult(boolean loading, boolean loadSuccess, T response) {
            onDataLoaded(loading, loadSuccess, response);
        }

        @Override
        public String getInterested() {
            return "data";
        }

        @Override
        public Class<T> getInterestedClass() {
            return mInterestedClass;
        }

        public void setInterestedClass(Class<T> clazz) {
            mInterestedClass = clazz;
        }

        public abstract void onDataLoaded(boolean loading, boolean loadSuccess, T response);
    }

    public interface ActionListener<T> {
        String getInterested();

        Class<T> getInterestedClass();

        void onActionResult(boolean loading, boolean loadSuccess, T response);
    }


    public interface ActionListener2<T1, T2> {
        String getInterested(int i);

        Class<?> getInterestedClass(int i);

        void onActionResult(boolean loading, boolean loadSuccess, T1 response1, T2 response2);
    }

    public interface ActionListener3<T1, T2, T3> {
        String getInterested(int i);

        Class<?> getInterestedClass(int i);

        void onActionResult(boolean loading,
                            boolean loadSuccess,
                            T1 response1,
                            T2 response2,
                            T3 response3);
    }

    public @interface PTRest {

    }


    public interface MultipartListener {
        void onSuccess(JSONObject jsonObject);

        void onFailed(JSONObject jsonObject);
    }

    public interface ImageListener {
        void onSuccess(Bitmap bitmap);

        void onFailed();
    }

    /**
     * Reports failure with null both on a Volley error and when the text reply cannot be parsed as
     * JSON. A reply that parses with JSON.parseObject is passed to onSuccess.
     */
    public void postMultipartRequest(String uri, Map<String, File> files, Map<String, String> map, boolean isVideo, final MultipartListener listener) {
        addRequest(new MultipartRequest(uri, files, map, null, isVideo, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onFailed(null);
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = JSON.parseObject(response);
                    listener.onSuccess(jsonObject);
                } catch (JSONException e) {
                    listener.onFailed(null);
                }
            }
        }, null));
    }

    public void imageRequest(String uri, final ImageListener listener) {
        // An empty uri, or one equal to the bare domain, is dropped without any callback to the
        // listener.
        if (!TextUtils.isEmpty(uri) && !uri.equals(ApiConstants.DOMAIN)) {
            // Passing 0 for the maximum width and height tells Volley not to downscale; the bitmap
            // is decoded as ARGB_8888.
            ImageRequest request = new ImageRequest(uri, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    listener.onSuccess(response);
                }
            }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    listener.onFailed();
                }
            });
            addRequest(request);
        }
    }
}
