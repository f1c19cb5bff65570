/*
 * Stand-in for the Alibaba SDK's com.alibaba.sdk.android.ResultCode (result codes handed to the trade
 * callbacks), with only the members the app reads: the code field and the order-query failure constant.
 */
package com.alibaba.sdk.android;

public class ResultCode {

	public static final ResultCode SUCCESS = new ResultCode(100, "success");
	public static final ResultCode ILLEGAL_PARAM = new ResultCode(14, "illegal parameter");
	public static final ResultCode QUERY_ORDER_RESULT_EXCEPTION = new ResultCode(801, "query order result exception");

	public int code;
	public String message;

	public ResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
