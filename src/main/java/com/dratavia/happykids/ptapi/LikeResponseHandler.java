/*
 * Turns the status of a like request into a LikeCallback code: 1 for STATUS_CODE_OK, -1 for
 * STATUS_CODE_LIKED, and 0 for anything else, including the default error status FastJsonRequest
 * reports on network failure.
 */
package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;

class LikeResponseHandler implements JsonResponseListener{
	final DiscoveryApi api;
	final LikeCallback callback;

	LikeResponseHandler(DiscoveryApi api, LikeCallback callback){
		this.api = api;
		this.callback = callback;
	}

	@Override
	public void onJsonResult(boolean intermediate, int status, JSONObject data) {
		// The JSON body is ignored; only the status decides the code.
		switch (status) {
			case HttpHelper.STATUS_CODE_OK:
				callback.onLike(1);
				break;
			case HttpHelper.STATUS_CODE_LIKED:
				callback.onLike(-1);
				break;
			default:
				callback.onLike(0);
				break;
		}
	}
}
