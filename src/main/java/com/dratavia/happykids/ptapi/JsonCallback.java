package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;

/**
 * Receives the whole reply body. The entry point is onResult; a subclass overrides any one of
 * onResult, onResponse, handleResponse, onFeedResult or onFeedStatus, since each default passes
 * the call on to the next.
 */
public abstract class JsonCallback {

	/**
	 * @param cached  true for the answer from the cache that precedes the network answer
	 * @param success true when the reply's status is 200
	 * @param result  the reply body, or null on a network error
	 */
	public void onResult(boolean cached, boolean success, JSONObject result) {
		onResponse(cached, success, result);
	}

	public void onResponse(boolean cached, boolean success, JSONObject result) {
		handleResponse(cached, success, result);
	}

	public void handleResponse(boolean cached, boolean success, JSONObject result) {
		onFeedResult(cached, success, result);
	}

	public void onFeedResult(boolean cached, boolean success, JSONObject result) {
		onFeedStatus(cached, success, result);
	}

	public void onFeedStatus(boolean cached, boolean success, JSONObject result) {
	}
}
