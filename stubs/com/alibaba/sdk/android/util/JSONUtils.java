/* Stand-in for the Alibaba SDK kernel's JSONUtils: an RPC answer {code, message, data} as a Result. */
package com.alibaba.sdk.android.util;

import com.alibaba.sdk.android.model.Result;

import org.json.JSONObject;

public class JSONUtils {
	public static Result<String> toStringResult(String json) {
		if (json == null) {
			return Result.result(10010, "no answer");
		}
		try {
			JSONObject o = new JSONObject(json);
			Result<String> result = new Result<String>();
			result.code = o.optInt("code");
			result.message = o.optString("message", null);
			result.data = o.isNull("data") ? null : o.optString("data");
			return result;
		} catch (Exception e) {
			return Result.result(10010, String.valueOf(e));
		}
	}
}
