/*
 * Stand-in for the Alibaba SDK's com.alibaba.sdk.android.session.SessionListener (told when the trade
 * account session changes).
 */
package com.alibaba.sdk.android.session;

import com.alibaba.sdk.android.session.model.Session;

public interface SessionListener {
	void onStateChanged(Session session);
}
