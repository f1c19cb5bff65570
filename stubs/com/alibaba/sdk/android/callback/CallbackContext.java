/* Stand-in for the Alibaba SDK kernel's holder of the callback of the page on screen. */
package com.alibaba.sdk.android.callback;

public class CallbackContext {
	public static volatile FailureCallback tradeProcessCallback;
}
