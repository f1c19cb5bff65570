/* Stand-in for the Taobao AppLink SDK's check: whether the Taobao client is installed. */
package com.taobao.applink.util;

import android.content.Context;

public class TBAppLinkUtil {
	public static final String TAOBAO_PACKAGE = "com.taobao.taobao";

	public static boolean isSupportAppLinkSDK(Context context) {
		return context != null && context.getPackageManager().getLaunchIntentForPackage(TAOBAO_PACKAGE) != null;
	}
}
