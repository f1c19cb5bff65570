/* Stand-in for the push codec's protocol helpers: 7-bit variable-length numbers, and strings as
 * variable-length byte count plus UTF-8 bytes. */
package com.alibaba.cpush.codec.support;

import java.io.UnsupportedEncodingException;

public class ProtocolUtils {
	public static byte[] encodeVariableNumber(int value) {
		DynamicByteBuffer buffer = DynamicByteBuffer.allocate(5);
		do {
			int b = value & 0x7f;
			value >>>= 7;
			buffer.put((byte) (value != 0 ? b | 0x80 : b));
		} while (value != 0);
		return buffer.array();
	}

	public static byte[] encodeString(String value) throws UnsupportedEncodingException {
		byte[] bytes = value.getBytes("UTF-8");
		return DynamicByteBuffer.wrap(encodeVariableNumber(bytes.length)).put(bytes).array();
	}
}
