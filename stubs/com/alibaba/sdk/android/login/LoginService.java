/*
 * Stand-in for the Alibaba SDK's com.alibaba.sdk.android.login.LoginService (trade account login),
 * with only the members the app and the trade parts call.
 */
package com.alibaba.sdk.android.login;

import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;

public interface LoginService {
	void setSessionListener(SessionListener listener);

	Session getSession();
}
