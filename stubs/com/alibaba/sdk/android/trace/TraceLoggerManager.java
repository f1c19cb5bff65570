/* Stand-in for the Alibaba SDK kernel's trace logger factory. */
package com.alibaba.sdk.android.trace;

public enum TraceLoggerManager {
	INSTANCE;

	public ActionTraceLogger action(String module, String action) {
		return new ActionTraceLogger(module, action);
	}
}
