package com.dratavia.mtlib.client;

import com.dratavia.mtlib.socket.SocketMessage;

/**
 * A frame from the server seen as a session state: the state is the frame's type (2: the server
 * took the connect message and the session is up).
 */
public class StateEvent extends SocketMessage {

	public StateEvent(int state, byte[] data) {
		super(state, data);
	}

	public int getState() {
		return getType();
	}
}
