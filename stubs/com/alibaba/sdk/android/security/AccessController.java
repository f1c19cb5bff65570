/* Stand-in for the Alibaba SDK kernel's access controller (server-side switches). */
package com.alibaba.sdk.android.security;

public interface AccessController {
	String getConfigProperty(String key);
}
