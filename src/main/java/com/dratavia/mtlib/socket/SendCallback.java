package com.dratavia.mtlib.socket;

/**
 * Told on the main thread after each frame given to SocketClient.send has been written; the value
 * is the number of bytes written.
 */
public interface SendCallback {

	void onSent(int value);
}
