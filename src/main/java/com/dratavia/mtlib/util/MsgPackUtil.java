package com.dratavia.mtlib.util;

import com.dratavia.mtlib.net.MessageSender;

/**
 * Packs and frames a message under the name the statistics service uses; the work is
 * MessageSender's.
 */
public class MsgPackUtil extends MessageSender {

	public static byte[] Pack(Object data, int type) {
		return packMessage(data, type);
	}
}
