/* Stand-in for the Alibaba SDK kernel's security service (signing, open item id resolution). */
package com.alibaba.sdk.android.security;

public interface SecurityService {
	String signTopOld(String content);

	Long analyzeItemId(String openItemId);
}
