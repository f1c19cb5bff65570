/*
 * Sends a Volley JSON request for a topic's details and logs the reply. One lazily created shared
 * instance holds a single request tag: beginTransaction sets it, getTopic queues the request
 * through ApiManager under that tag, and endTransaction cancels whatever is queued under it. Call
 * beginTransaction before getTopic so the request carries a tag that endTransaction can cancel.
 */
package com.dratavia.happykids.mocks.json;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.dratavia.happykids.ptapi.ApiConstants;
import com.dratavia.happykids.ptapi.ApiManager;
import com.dratavia.happykids.utils.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MockTopicApi {
    private static final String TAG = "TopicApi";

    /**
     * Endpoint URL built by appending the path to ApiConstants.DOMAIN.
     */
    private static final String URI_TOPIC_DETAILS = ApiConstants.DOMAIN + "theme/theme/getthemeinfo";

    //request parameters

    private static final String PARAM_TID = "tid";

    /**
     * Locking on the class object keeps two threads from each creating an instance, so every call
     * returns the same object.
     */
    public static MockTopicApi get() {
        synchronized (MockTopicApi.class) {
            if (sInstance == null) {
                sInstance = new MockTopicApi();
            }
        }
        return sInstance;
    }

    /**
     * Returns this for chaining, as in get().beginTransaction(tag).getTopic(context, tid). Because
     * the instance is shared, each call replaces the tag for all callers.
     */
    public MockTopicApi beginTransaction(@NonNull Object tag) {
        mRequestTag = tag;
        return this;
    }

    public void endTransaction() {
        ApiManager.cancel(mRequestTag);
    }

    public void getComments() {

    }

    public void like() {

    }

    public void comment(String txt) {

    }

    public MockTopicApi getTopic(Context context, String tid) {
        // construct request parameters
        JSONObject requestParams = new JSONObject();
        try {
            // Credentials come from stored preferences and fall back to the given default when
            // absent.
            requestParams.put("uid", PreferenceHelper.readString(context, "uid", ""));
            requestParams.put("token", PreferenceHelper.readString(context, "token", ""));
            requestParams.put(PARAM_TID, tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "requestParams : " + requestParams);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(URI_TOPIC_DETAILS, requestParams,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The reply is only logged; nothing is handed back to the caller.
                        Log.d(TAG, "jsonObjectRequest response : " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d(TAG, "jsonObjectRequest error" + error);
                    }
                });
        // Queued under the current tag, so a later endTransaction can cancel it.
        ApiManager.addRequest(jsonObjectRequest, mRequestTag);
        return this;
    }

    private static MockTopicApi sInstance = null;

    /**
     * 用来标识请求的tag, 以便批量撤销请求
     */
    private Object mRequestTag;

}
