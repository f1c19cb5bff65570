/*
 * Wraps a Volley request that parses the reply body with fastjson and hands the JSONObject to a
 * Listener, together with an intermediate flag and the reply's status field. For GET, the params
 * are folded into the URL at construction; other methods return them from getParams.
 * parseNetworkResponse decodes the body, picks a cache entry and stores the intermediate flag
 * inside the JSON itself. addMarker may later flip that flag on the same object, and
 * deliverResponse reads it back. An invalid-token status goes to the EventBus instead of the
 * listener.
 */
package com.dratavia.happykids.ptapi;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.dratavia.eventbus.BasePostEvent;
import com.dratavia.happykids.cache.Joiner;
import com.dratavia.widgets.PTLog;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.util.Map;

import org.apache.http.client.utils.URIBuilder;

public class FastJsonRequst extends Request<JSONObject> {
    private static final String INTERMEDIATE_KEY = "intermediate_key";
    private boolean cacheHit;
    /**
     * Last parsed object. It is kept so addMarker can set its intermediate flag after parsing,
     * because it is the same instance that deliverResponse later receives.
     */
    private JSONObject cachedJson;
    private static final String STATUS_KEY = "status";

    private Map<String, String> mParams = null;
    private final Listener mListener;
    private static final String TAG = "FastJsonRequst";

    private static final boolean DEBUG = true;

    public interface Listener extends JsonResponseListener {
        public void onResult(boolean intermediate, int statusCode, JSONObject response);

        default void onJsonResult(boolean intermediate, int status, JSONObject job) {
            onResult(intermediate, status, job);
        }
    }

    public FastJsonRequst(int method, String url, Map<String, String> params, Listener listener, Response.ErrorListener errorListener) {
        super(method, formatUrl(method, url, params), errorListener);
        mListener = listener;
        mParams = params;
        if (DEBUG) {
            PTLog.d(TAG, "new request url :" + HttpHelper.generateUrl(getUrl(), getParams()));
        }
    }

    public FastJsonRequst(String url, Map<String, String> params, Listener listener) {
        this(Method.GET, url, params, listener, null);
    }

    public FastJsonRequst(int method, String url, Map<String, String> params, Listener listener) {
        this(method, url, params, listener, null);
    }

    /**
     * For a GET with params, each entry becomes a query parameter, e.g. "x/list" with {pid:"3"}
     * gives "x/list?pid=3". An unparseable URL is logged and kept as given, and other methods
     * leave the URL untouched.
     */
    private static String formatUrl(int method, String url, Map<String, String> params) {
        if (method == Method.GET && params != null) {
            try {
                URIBuilder builder = new URIBuilder(url);
                for (String key : params.keySet()) {
                    builder.addParameter(key, params.get(key));
                }
                url = builder.build().toString();
            } catch (URISyntaxException e) {
                Log.e(TAG, "", e);
            }
        }

        return url;
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    @Override
    public void deliverResponse(JSONObject response) {
        if (DEBUG) {
            PTLog.d(TAG, "response url :" + HttpHelper.generateUrl(getUrl(), getParams()));
            PTLog.d(TAG, "deliverResponse : " + response);
        }
        // The flag was stored by parseNetworkResponse and possibly changed by addMarker; the reply
        // must carry an integer status.
        boolean intermediate = response.getBoolean(INTERMEDIATE_KEY);
        int statusCode = response.getInteger(STATUS_KEY);
        // An invalid-token status posts BasePostEvent(4) to the default EventBus, and the listener
        // is not called at all.
        if (statusCode == HttpHelper.STATUS_CODE_INVALID_TOKEN) {
            EventBus.getDefault().post(new BasePostEvent(4));
        } else if (mListener != null) {
            mListener.onResult(intermediate, statusCode, response);
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        if (DEBUG) {
            PTLog.e(TAG, "volley error request:" + HttpHelper.generateUrl(getUrl(), getParams()), error);
            PTLog.e(TAG , "" + new Joiner("\n").join(error.getStackTrace()));
        }
        // The listener gets a non-intermediate result with STATUS_CODE_DEFAULT_ERROR and a null
        // object, then super passes the error to any error listener given at construction.
        if (mListener != null) {
            mListener.onResult(false, HttpHelper.STATUS_CODE_DEFAULT_ERROR, null);
        }
        super.deliverError(error);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        String parsed;
        try {
            parsed = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
        } catch (UnsupportedEncodingException e) {
            parsed = new String(response.data);
        }

        JSONObject jsonObject = null;
        try {
            jsonObject = JSON.parseObject(parsed);
        } catch (JSONException e) {
            PTLog.e(TAG, "parse failed : " + parsed, e);
            // Unparseable text becomes a VolleyError, so Volley calls deliverError instead of
            // deliverResponse.
            return Response.error(new VolleyError("wrong format"));
        }
        Cache.Entry entry;
        // Only POST takes its cache entry from the HTTP cache headers; other methods use the entry
        // CacheHelper builds.
        if (getMethod() == Method.POST) {
            entry = HttpHeaderParser.parseCacheHeaders(response);
        } else {
            entry = CacheHelper.parseIgnoreCacheHeaders(response);
        }

        HttpHeaderParser.parseCacheHeaders(response);
        Response<JSONObject> result = Response.success(jsonObject, entry);

        // A fresh success result is not intermediate, so this stores false; addMarker sets it to
        // true if Volley then reports that a refresh is needed.
        jsonObject.put(INTERMEDIATE_KEY, result.intermediate);
        cachedJson = jsonObject;
        return result;
    }

    @Override
    public void addMarker(String tag) {
        // Volley marks "cache-hit" just before it parses a cached reply, and marks
        // "cache-hit-refresh-needed" after parsing when that reply is an intermediate one.
        cacheHit = "cache-hit".equals(tag);
        if ("cache-hit-refresh-needed".equals(tag) && cachedJson != null) {
            cachedJson.put(INTERMEDIATE_KEY, true);
        }
        super.addMarker(tag);
    }


}
