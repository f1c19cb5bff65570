package com.dratavia.mtlib.tcp;

import com.dratavia.mtlib.socket.MessageHandler;
import com.dratavia.mtlib.socket.SocketMessage;

/**
 * The MessageHandler under the name the statistics service uses: each frame from the server is
 * handed on as a PTRecMessage, on the main thread.
 */
public abstract class OnReceiveMessageListener extends MessageHandler {

	public abstract void onResponse(PTRecMessage message);

	@Override
	public void onMessage(SocketMessage message) {
		onResponse(new PTRecMessage(message.getType(), message.getData()));
	}
}
