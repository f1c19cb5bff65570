package com.dratavia.mtlib.util;

import com.dratavia.mtlib.net.HashUtils;

/**
 * MD5 under the name the statistics service uses; the hashing is HashUtils'.
 */
public class MD5Util extends HashUtils {

	/**
	 * MD5 of the UTF-8 bytes, as 32 lower-case hex digits.
	 */
	public static String getMD5Str(String source) {
		return hash(source);
	}
}
