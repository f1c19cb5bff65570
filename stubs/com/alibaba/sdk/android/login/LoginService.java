/*
 * Stand-in for the Alibaba SDK's com.alibaba.sdk.android.login.LoginService (trade account login),
 * with only the members the app calls.
 */
package com.alibaba.sdk.android.login;

import com.alibaba.sdk.android.session.SessionListener;

public interface LoginService {
	void setSessionListener(SessionListener listener);
}
