/* Stand-in for the Alibaba SDK kernel's cookie service. */
package com.alibaba.sdk.android.web;

public interface CookieService {
	void removeCookies();
}
