/*
 * A Volley request that parses replies as fastjson JSONObjects and reports each one to a
 * JsonResponseListener as an intermediate flag, a status and the JSON. For GET, parameters are
 * appended to the URL when the request is built, and the same map is returned from getParams.
 * parseNetworkResponse stores in the JSON, under intermediate_key, whether the reply came from the
 * cache, using the flag addMarker sets; deliverResponse reads it back together with the status
 * field. An invalid-token status is posted on the EventBus instead of reaching the listener, and
 * network errors reach the listener as the default error status with null JSON.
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
import com.dratavia.c.EventMessage;
import com.dratavia.happykids.cache.Joiner;
import com.dratavia.widgets.Logger;

import org.apache.http.client.utils.URIBuilder;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Map;

/**
 * Fastjson请求类
 *
 */
public class FastJsonRequest extends Request<JSONObject> {

	private final JsonResponseListener listener;
	/**
	 * Set by addMarker on Volley's dispatcher thread and read in parseNetworkResponse.
	 */
	private boolean cacheHit;
	/**
	 * Holds the request parameters despite its name; getParams returns it.
	 */
	private Map<String, String> headers = null;

	public FastJsonRequest(String url, Map<String, String> params,
	                       JsonResponseListener listener) {
		this(Method.GET, url, params, listener, null);
	}

	public FastJsonRequest(int method, String url, Map<String, String> params,
	                       JsonResponseListener listener) {
		this(method, url, params, listener, null);
	}

	public FastJsonRequest(int method, String url, Map<String, String> params,
						   JsonResponseListener listener, Response.ErrorListener errorListener) {
		// The URL is final before super is called, because Volley fixes the URL at construction.
		super(method, buildUrl(method, url, params), errorListener);
		this.listener = listener;
		this.headers = params;
		Logger.debug("FastJsonRequst", "new request url :" + ApiUtils.buildUrl(getUrl(), getParams()) );
	}

	// GET请求把参数拼接到url上
	private static String buildUrl(int method, String url, Map<String, String> params) {
		// Only GET with a non-null map changes the URL; POST leaves it as is, and Volley's default
		// body encodes getParams as form data.
		if(method == Method.GET && params != null){
			try {
				URIBuilder uriBuilder = new URIBuilder(url);
				for(String key : params.keySet()) {
					uriBuilder.addParameter(key, params.get(key));
				}
				URI uri = uriBuilder.build();
				return uri.toString();
			} catch (URISyntaxException e) {
				// On a malformed base URL the error is logged and the URL is returned without the
				// parameters.
				Log.e("FastJsonRequst", "", e);
			}
		}
		return url;
	}

	@Override
	protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		String jsonString;
		try {
			// Decodes with the charset named in the response headers; if that name is unsupported,
			// the platform default is used.
			jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
		} catch (UnsupportedEncodingException e) {
			jsonString = new String(response.data);
		}
		JSONObject result = null;
		try {
			result = JSON.parseObject(jsonString);
		} catch (JSONException e) {
			Logger.error("FastJsonRequst", "parse failed : " + jsonString, e);
			// A body that is not a JSON object becomes a Volley error, so deliverError runs and
			// the listener sees the default error status.
			return Response.error(new VolleyError("wrong format"));
		}
		// POST replies use Volley's header-based cache entry; other methods get theirs from
		// CacheHeaderParser.
		Cache.Entry cacheEntry = getMethod() == Method.POST ? HttpHeaderParser.parseCacheHeaders(response) :
				CacheHeaderParser.buildCacheEntry(response);
		HttpHeaderParser.parseCacheHeaders(response);
		Response<JSONObject> ret = Response.success(result, cacheEntry);
		// The flag goes into the JSON itself because deliverResponse receives only the parsed
		// object; it is true if Volley marked the response intermediate or the reply was parsed
		// from the cache.
		result.put("intermediate_key", Boolean.valueOf(ret.intermediate || cacheHit));
		return ret;
	}

	@Override
	public void deliverResponse(JSONObject response) {
		Logger.debug("FastJsonRequst", "response url :" + ApiUtils.buildUrl(getUrl(), getParams()) );
		Logger.debug("FastJsonRequst", "deliverResponse : " + response);
		//得到intermediate标志位
		boolean intermediate = response.getBoolean("intermediate_key");
		//得到响应码
		int status = response.getInteger("status");
		// An invalid-token reply ends here: the event is posted and the listener is never called
		// for this request.
		if(status == HttpHelper.STATUS_CODE_INVALID_TOKEN) {
			EventBus.getDefault().post(new EventMessage(4));
			return;
		}

		if (listener != null) {
			listener.onJsonResult(intermediate, status, response);
		}
	}

	@Override
	public void addMarker(String url) {
		// Volley marks "cache-hit" just before it parses a cached reply: that reply is the intermediate one.
		cacheHit = "cache-hit".equals(url);
		// Any later marker sets cacheHit back to false, because every call overwrites it.
		super.addMarker(url);
	}

	@Override
	protected Map<String, String> getParams() {
		return headers;
	}

	@Override
	public void deliverError(VolleyError volleyError) {
		Logger.error("FastJsonRequst", "volley error request:" + ApiUtils.buildUrl(getUrl(), getParams()), volleyError);
		Logger.error("FastJsonRequst", "" + new Joiner("\n").join(volleyError.getStackTrace()));
		if (listener != null) {
			// Network failures look like a final result with the default error status and null
			// JSON, so listeners must not read the JSON when that status arrives.
			listener.onJsonResult(false, HttpHelper.STATUS_CODE_DEFAULT_ERROR /*volley network error*/, null);
		}
		// Also calls the Volley error listener, which only the five-argument constructor can set.
		super.deliverError(volleyError);
	}

}
