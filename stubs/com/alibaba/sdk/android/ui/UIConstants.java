/* Stand-in for the Alibaba SDK UI module's constants. */
package com.alibaba.sdk.android.ui;

final class UIConstants {
	static final String COOKIE_DOMAIN = ".taobao.com";
}
