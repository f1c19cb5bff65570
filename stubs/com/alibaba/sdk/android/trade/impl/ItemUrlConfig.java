/* Stand-in for the Alibaba trade SDK's item URL settings (older item path): the detail URL format
 * (item id, query) and the open-id analyzer (the kernel's SecurityService). */
package com.alibaba.sdk.android.trade.impl;

import com.alibaba.sdk.android.security.SecurityService;

public class ItemUrlConfig {
	public static String itemDetailUrlFormat = "http://h5.m.taobao.com/cm/snap/index.html?id=%s&%s";

	public static SecurityService itemIdAnalyzer = new SecurityService() {
		@Override
		public String signTopOld(String content) {
			return TradeConfig.securityService.signTopOld(content);
		}

		@Override
		public Long analyzeItemId(String openItemId) {
			return TradeConfig.securityService.analyzeItemId(openItemId);
		}
	};
}
