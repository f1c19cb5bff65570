/*
 * Stand-in for the Alibaba SDK's com.alibaba.sdk.android.session.model.User (the signed-in trade
 * account); the app only prints it.
 */
package com.alibaba.sdk.android.session.model;

public class User {
	public String id;
	public String nick;

	@Override
	public String toString() {
		return "User{id=" + id + ", nick=" + nick + "}";
	}
}
