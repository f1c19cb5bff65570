/* Stand-in for the Taobao AppLink SDK's signing hook. */
package com.taobao.applink.secret;

public interface TBAppLinkSecret {
	String sign(String content);
}
