/* Stand-in for the Alibaba SDK kernel's action trace (usage statistics of one action): kept in memory
 * and logged, nothing is sent. */
package com.alibaba.sdk.android.trace;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class ActionTraceLogger {
	private final String module;
	private final String action;
	public final Map<String, Object> infos = new LinkedHashMap<String, Object>();

	public ActionTraceLogger(String module, String action) {
		this.module = module;
		this.action = action;
	}

	public ActionTraceLogger info(String key, Object value) {
		infos.put(key, value);
		return this;
	}

	public void success() {
		Log.d(module, action + " success " + infos);
	}

	public void failed() {
		Log.d(module, action + " failed " + infos);
	}
}
