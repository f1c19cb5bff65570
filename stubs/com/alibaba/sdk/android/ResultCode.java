/*
 * Stand-in for the Alibaba SDK's com.alibaba.sdk.android.ResultCode (result codes handed to the trade
 * callbacks): a code and its message, the constants the trade parts use, and create(code, args).
 */
package com.alibaba.sdk.android;

import com.alibaba.sdk.android.message.Message;

public class ResultCode {

	public static final ResultCode SUCCESS = new ResultCode(100, "success");
	public static final ResultCode ILLEGAL_PARAM = new ResultCode(14, "illegal parameter");
	public static final ResultCode QUERY_ORDER_RESULT_EXCEPTION = new ResultCode(801, "query order result exception");
	public static final ResultCode TAOKE_TRACE_FAIL = new ResultCode(804, "taoke trace fail");
	public static final ResultCode USER_CANCEL = new ResultCode(10003, "user cancel");
	public static final ResultCode SYSTEM_EXCEPTION = new ResultCode(10010, "system exception");

	public int code;
	public String message;

	public ResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public static ResultCode create(int code, Object... args) {
		return new ResultCode(code, Message.create(code, args).message);
	}
}
