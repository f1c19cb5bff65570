/* Stand-in for the Alibaba SDK kernel's com.alibaba.sdk.android.Environment (server environment the
 * plug-ins' configuration keys are prefixed with). */
package com.alibaba.sdk.android;

public enum Environment {
	ONLINE, PRE, TEST, SANDBOX
}
