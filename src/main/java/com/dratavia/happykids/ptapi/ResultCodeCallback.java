package com.dratavia.happykids.ptapi;

/**
 * Result of a like: 1 when liked (status 200), -1 when already liked (status 250), otherwise 0.
 */
public abstract class ResultCodeCallback extends ProductsApi.LikeListener {

	@Override
	public void onLikeResult(int result) {
		onResultCode(result);
	}

	public abstract void onResultCode(int code);
}
