/* Stand-in for the cloud channel's session service (not in the checkout): the sid of the channel comes
 * from the checkout's DefaultCloudChannelInitializeProvider (channel config, then sid fetch). */
package com.alibaba.cchannel.session.plugin;

import com.alibaba.cchannel.DefaultCloudChannelInitializeProvider;

import java.util.Map;

public class SessionService {
	private DefaultCloudChannelInitializeProvider provider;

	public boolean isInit() {
		return SessionContext.appContext != null;
	}

	public synchronized String getSid(boolean forceRefresh, Map<String, String> sessionFilter) {
		if (provider == null) {
			provider = new DefaultCloudChannelInitializeProvider(SessionContext.appContext.getAndroidContext());
		}
		return provider.init(forceRefresh, sessionFilter);
	}
}
