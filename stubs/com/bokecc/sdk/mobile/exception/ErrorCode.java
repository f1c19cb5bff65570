/*
 * Stand-in for the video cloud SDK's com.bokecc.sdk.mobile.exception.ErrorCode (the SDK is not in the
 * checkout and not served by Maven Central): the error kinds DWMediaPlayer reports, each with an int
 * value that reaches OnErrorListener.onError as "what".
 */
package com.bokecc.sdk.mobile.exception;

public enum ErrorCode {
	NETWORK_ERROR(101), PROCESS_FAIL(102), INVALID_REQUEST(103);

	private final int value;

	ErrorCode(int value) {
		this.value = value;
	}

	public int Value() {
		return value;
	}
}
