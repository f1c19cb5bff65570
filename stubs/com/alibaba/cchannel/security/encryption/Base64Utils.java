/* Stand-in for the cloud channel's Base64 helpers. */
package com.alibaba.cchannel.security.encryption;

import android.util.Base64;

public class Base64Utils {
	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String data) {
		return Base64.decode(data, Base64.NO_WRAP);
	}
}
