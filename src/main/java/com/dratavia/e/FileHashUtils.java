/*
 * Computes a file's SHA-1 digest as a lowercase hex string, reading the file in 1024-byte chunks.
 * Any failure, such as a missing file, returns null.
 */
package com.dratavia.e;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class FileHashUtils {
	public static String sha1(String filePath) {
		String result = null;
		InputStream is = null;
		int size = 0;
		byte[] buff = new byte[1024];
		try {
			is = new FileInputStream(filePath);
			MessageDigest md5 = MessageDigest.getInstance("SHA-1");
			// read returns -1 at end of stream, which ends the loop.
			while (size != -1) {
				size = is.read(buff);
				if (size > 0) {
					md5.update(buff, 0, size);
				}
			}
			byte[] raw = md5.digest();
			result = toHex(raw);
		} catch (Exception e) {
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
		return result;
	}

	private static String toHex(byte[] buf) {
		String result = "";
		for (int i = 0; i < buf.length; i++) {
			// Adding 0x100 gives three hex digits and substring(1) keeps the last two, so 0x0a
			// becomes "0a", not "a".
			result += Integer.toString((buf[i] & 0xff) + 0x100, 16).substring(1);
		}
		return result.toLowerCase();
	}
}
