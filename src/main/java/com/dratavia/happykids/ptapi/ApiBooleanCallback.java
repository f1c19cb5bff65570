package com.dratavia.happykids.ptapi;

/**
 * Receives the reply's "status"; success is true when it is 200.
 */
public abstract class ApiBooleanCallback extends StatusCallback {

	@Override
	public void onResult(boolean cached, boolean success, Integer status) {
		onResponse(cached, success, status);
	}

	public abstract void onResponse(boolean cached, boolean success, Integer status);
}
