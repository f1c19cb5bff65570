package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.MultipartRequest;

import java.io.File;
import java.util.Map;

/**
 * Sends FastJsonRequests through ApiManager. T is the concrete API type, so each request method
 * returns it and calls can be chained. Requests carry the tag set by setTag (or register /
 * addListener); cancelRequests (or unregister / removeListener) cancels them by owner.
 * A callback's success flag is true when the reply's status is 200.
 */
public class BaseApi<T> {

	private Object tag;

	public T setTag(Object tag) {
		this.tag = tag;
		return (T) this;
	}

	public void cancelRequests(Object owner) {
		ApiManager.cancel(owner);
	}

	public void register(Object owner) {
		setTag(owner);
	}

	public void unregister(Object owner) {
		cancelRequests(owner);
	}

	public void addListener(Object owner) {
		register(owner);
	}

	public void removeListener(Object owner) {
		unregister(owner);
	}

	public void addRequest(Request request) {
		ApiManager.addRequest(request, tag);
	}

	/** The whole reply body goes to the callback. */
	public T request(int method, String url, Map<String, String> params, final JsonCallback callback) {
		addRequest(new FastJsonRequest(method, url, params, new JsonResponseListener() {
			@Override
			public void onJsonResult(boolean intermediate, int status, JSONObject job) {
				callback.onResult(intermediate, status == HttpHelper.STATUS_CODE_OK, job);
			}
		}));
		return (T) this;
	}

	/** The reply's "status" goes to the callback. */
	public T request(int method, String url, Map<String, String> params, final StatusCallback callback) {
		addRequest(new FastJsonRequest(method, url, params, new JsonResponseListener() {
			@Override
			public void onJsonResult(boolean intermediate, int status, JSONObject job) {
				callback.onResult(intermediate, status == HttpHelper.STATUS_CODE_OK, job == null ? null : job.getInteger("status"));
			}
		}));
		return (T) this;
	}

	/** The value at callback.getKey() goes to the callback. */
	public <X> T request(int method, String url, Map<String, String> params, final DataCallback<X> callback) {
		addRequest(new FastJsonRequest(method, url, params, new JsonResponseListener() {
			@Override
			public void onJsonResult(boolean intermediate, int status, JSONObject job) {
				callback.onResult(intermediate, status == HttpHelper.STATUS_CODE_OK,
						job == null ? null : JsonHelper.getObject(job, callback.getKey(), callback.getType()));
			}
		}));
		return (T) this;
	}

	/** The reply's "data", parsed as type, goes to the callback. */
	public <X> T requestTyped(int method, String url, Map<String, String> params, final TypedCallback<X> callback,
	                          final Class<X> type) {
		addRequest(new FastJsonRequest(method, url, params, new JsonResponseListener() {
			@Override
			public void onJsonResult(boolean intermediate, int status, JSONObject job) {
				callback.onResult(intermediate, status == HttpHelper.STATUS_CODE_OK,
						job == null ? null : JsonHelper.getObject(job, "data", type));
			}
		}));
		return (T) this;
	}

	public <X> T getRequest(String url, Map<String, String> params, TypedCallback<X> callback, Class<X> type) {
		return requestTyped(Request.Method.GET, url, params, callback, type);
	}

	public T postRequest(String url, Map<String, String> params, StatusCallback callback) {
		return request(Request.Method.POST, url, params, callback);
	}

	/** Three parts of one reply, read at callback.getKey(0..2), go to the callback. */
	public <A, B, C> T requestMulti(int method, String url, Map<String, String> params,
	                                final TripleDataCallback<A, B, C> callback) {
		addRequest(new FastJsonRequest(method, url, params, new JsonResponseListener() {
			@Override
			public void onJsonResult(boolean intermediate, int status, JSONObject job) {
				if (job == null) {
					callback.onResult(intermediate, false, null, null, null);
				} else {
					callback.onResult(intermediate, status == HttpHelper.STATUS_CODE_OK,
							(A) JsonHelper.getObject(job, callback.getKey(0), callback.getType(0)),
							(B) JsonHelper.getObject(job, callback.getKey(1), callback.getType(1)),
							(C) JsonHelper.getObject(job, callback.getKey(2), callback.getType(2)));
				}
			}
		}));
		return (T) this;
	}

	/**
	 * Posts the files as a multipart form. A reply that is not JSON, a reply with an "error" field
	 * or a network error ends in onFailure.
	 */
	public T uploadFiles(String url, Map<String, File> files, Map<String, String> params, boolean isVideo,
	                     final JsonResultListener listener) {
		addRequest(new MultipartRequest(url, files, params, null, isVideo, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				listener.onFailure(null);
			}
		}, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				JSONObject json;
				try {
					json = JSON.parseObject(response);
				} catch (JSONException e) {
					json = null;
				}
				if (json == null || json.containsKey("error")) {
					listener.onFailure(json);
				} else {
					listener.onSuccess(json);
				}
			}
		}, null));
		return (T) this;
	}

	/** Same as setTag: later requests are tagged with the owner. */
	public T beginTransAction(Object owner) {
		return setTag(owner);
	}

	/** Same as cancelRequests. */
	public void endTransAction(Object owner) {
		cancelRequests(owner);
	}

	/** Same as setTag. */
	public T with(Object owner) {
		return setTag(owner);
	}
}
