package com.dratavia.mtlib.socket;

/**
 * One frame read from the server: its type and its body (empty when the frame has none).
 */
public class SocketMessage {

	private final int type;
	private final byte[] data;

	public SocketMessage(int type, byte[] data) {
		this.type = type;
		this.data = data;
	}

	public int getType() {
		return type;
	}

	public byte[] getData() {
		return data;
	}
}
