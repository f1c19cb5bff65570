package com.dratavia.mtlib.protocol;

import com.dratavia.mtlib.net.IntBytes;

/**
 * Frames a message for the socket: a header of two 4-byte little-endian ints, the body length and
 * the message type, followed by the body. The server's replies are framed the same way.
 */
public class MessageEncoder {

	public static final int HEADER_LENGTH = 8;

	/**
	 * A null body is sent as an empty one.
	 */
	public static byte[] encode(int type, byte[] content) {
		int length = content == null ? 0 : content.length;
		byte[] frame = new byte[HEADER_LENGTH + length];
		System.arraycopy(IntBytes.intToBytes(length), 0, frame, 0, 4);
		System.arraycopy(IntBytes.intToBytes(type), 0, frame, 4, 4);
		if (length > 0) {
			System.arraycopy(content, 0, frame, HEADER_LENGTH, length);
		}
		return frame;
	}
}
