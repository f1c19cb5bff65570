/* Stand-in for the Alibaba SDK kernel's activity request codes. */
package com.alibaba.sdk.android.system;

public class RequestCode {
	public static final int OPEN_H5_TRADE = 999;
	public static final int OPEN_PAY = 998;
}
