package com.dratavia.happykids.ptapi;

/**
 * Receives the reply's "data" parsed as T. The entry point is onResult; a subclass overrides any
 * one of onResult, deliver, handleResult, onResponse, handleResponse or onRawResult, since each
 * default passes the call on to the next.
 */
public abstract class TypedCallback<T> {

	public TypedCallback() {
	}

	/**
	 * @param cached  true for the answer from the cache that precedes the network answer
	 * @param success true when the reply's status is 200
	 */
	public void onResult(boolean cached, boolean success, T result) {
		deliver(cached, success, result);
	}

	public void deliver(boolean cached, boolean success, T result) {
		handleResult(cached, success, result);
	}

	public void handleResult(boolean cached, boolean success, T result) {
		onResponse(cached, success, result);
	}

	public void onResponse(boolean cached, boolean success, T result) {
		handleResponse(cached, success, result);
	}

	public void handleResponse(boolean cached, boolean success, T result) {
		onRawResult(cached, success, result);
	}

	public void onRawResult(boolean cached, boolean success, Object result) {
	}
}
