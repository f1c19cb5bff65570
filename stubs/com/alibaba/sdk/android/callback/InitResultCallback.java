/*
 * Stand-in for the Alibaba SDK's com.alibaba.sdk.android.callback.InitResultCallback (result of
 * AlibabaSDK.asyncInit).
 */
package com.alibaba.sdk.android.callback;

public interface InitResultCallback {
	void onSuccess();

	void onFailure(int code, String message);
}
