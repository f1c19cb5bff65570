/*
 * Stand-in for the video cloud SDK's com.bokecc.sdk.mobile.exception.DreamwinException (SDK not in the
 * checkout, not on Maven Central): an exception carrying an ErrorCode.
 */
package com.bokecc.sdk.mobile.exception;

public class DreamwinException extends Exception {

	private final ErrorCode errorCode;

	public DreamwinException(ErrorCode errorCode, String message) {
		super(message);
		this.errorCode = errorCode;
	}

	public ErrorCode getErrorCode() {
		return errorCode;
	}
}
