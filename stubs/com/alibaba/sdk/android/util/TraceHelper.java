/* Stand-in for the Alibaba SDK kernel's TraceHelper (the ttid sent with web pages). */
package com.alibaba.sdk.android.util;

public class TraceHelper {
	public static String webTTID = "2014_0_standin@baichuan_android";
}
