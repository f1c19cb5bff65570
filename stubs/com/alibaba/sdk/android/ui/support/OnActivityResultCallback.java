/* Stand-in for the Alibaba SDK kernel's OnActivityResultCallback (pages outside the SDK's activities). */
package com.alibaba.sdk.android.ui.support;

public interface OnActivityResultCallback {
	void onAuthCancel();
}
