/* Stand-in for the Alibaba SDK kernel's com.alibaba.sdk.android.callback.FailureCallback. */
package com.alibaba.sdk.android.callback;

public interface FailureCallback {
	void onFailure(int code, String message);
}
