/* Stand-in for the cloud channel session plug-in's context (the kernel's AppContext). */
package com.alibaba.cchannel.session.plugin;

import com.alibaba.sdk.android.app.AppContext;

public class SessionContext {
	public static volatile AppContext appContext;
}
