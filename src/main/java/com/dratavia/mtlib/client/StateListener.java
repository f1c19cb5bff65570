package com.dratavia.mtlib.client;

import com.dratavia.mtlib.socket.MessageHandler;
import com.dratavia.mtlib.socket.SocketMessage;

/**
 * The MessageHandler under the name of a session-state listener: each frame from the server is
 * handed on as a StateEvent, on the main thread.
 */
public abstract class StateListener extends MessageHandler {

	public abstract void onStateChanged(StateEvent event);

	@Override
	public void onMessage(SocketMessage message) {
		onStateChanged(new StateEvent(message.getType(), message.getData()));
	}
}
