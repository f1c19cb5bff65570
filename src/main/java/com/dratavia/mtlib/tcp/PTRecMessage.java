package com.dratavia.mtlib.tcp;

import com.dratavia.mtlib.socket.SocketMessage;

/**
 * One frame read from the server, under the name the statistics service uses.
 */
public class PTRecMessage extends SocketMessage {

	public PTRecMessage(int type, byte[] data) {
		super(type, data);
	}
}
