/* Stand-in for the Alibaba SDK kernel's AbsRunnable: a Runnable that logs instead of throwing. */
package com.alibaba.sdk.android.task;

import com.alibaba.sdk.android.trace.AliSDKLogger;

public abstract class AbsRunnable implements Runnable {
	@Override
	public void run() {
		try {
			runWithoutException();
		} catch (Throwable t) {
			AliSDKLogger.printStackTraceAndMore(t);
		}
	}

	public abstract void runWithoutException();
}
