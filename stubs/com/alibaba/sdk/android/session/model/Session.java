/*
 * Stand-in for the Alibaba SDK's com.alibaba.sdk.android.session.model.Session (the trade account
 * session), with only the members the app reads.
 */
package com.alibaba.sdk.android.session.model;

public interface Session {
	String getUserId();

	User getUser();

	Boolean isLogin();
}
