package com.dratavia.mtlib.socket;

/**
 * Receives the server's frames, on the main thread.
 */
public abstract class MessageHandler {

	public abstract void onMessage(SocketMessage message);
}
