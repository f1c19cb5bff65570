/* Stand-in for the Alibaba SDK kernel's RPC result holder. */
package com.alibaba.sdk.android.model;

public class Result<T> {
	public int code;
	public String message;
	public T data;

	public boolean isSuccess() {
		return code == 100;
	}

	public static <T> Result<T> result(T data) {
		Result<T> result = new Result<T>();
		result.code = 100;
		result.data = data;
		return result;
	}

	public static <T> Result<T> result(int code, String message) {
		Result<T> result = new Result<T>();
		result.code = code;
		result.message = message;
		return result;
	}
}
