package com.dratavia.happykids.ptapi;

import com.alibaba.fastjson.JSONObject;

/**
 * Result of a multipart upload.
 */
public interface JsonResultListener {

	void onSuccess(JSONObject result);

	/**
	 * @param result the reply when the server reported an error, or null
	 */
	void onFailure(JSONObject result);
}
