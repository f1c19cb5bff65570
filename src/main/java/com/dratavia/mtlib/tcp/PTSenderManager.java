package com.dratavia.mtlib.tcp;

import android.content.Context;

import com.dratavia.mtlib.net.NetworkChecker;
import com.dratavia.mtlib.socket.SocketClient;

/**
 * The long-lived connection of the statistics service: a SocketClient of its own (StatsReporter's
 * shared one is released after each flush), kept under the names that service uses. sendMsg
 * connects again first when the line is down, so a frame sent after a lost connection (the
 * connect message sent on a network change or at sign-in) opens a new one.
 */
public class PTSenderManager extends SocketClient {

	private static PTSenderManager instance;

	private Context context;

	public static synchronized PTSenderManager sharedInstance() {
		if (instance == null) {
			instance = new PTSenderManager();
		}
		return instance;
	}

	/**
	 * Also gives the library's network check (NetManager) its context.
	 */
	@Override
	public synchronized void init(Context context) {
		this.context = context;
		NetworkChecker.getInstance().setContext(context);
		super.init(context);
	}

	public void setReceiveMessageListener(OnReceiveMessageListener listener) {
		setMessageHandler(listener);
	}

	public void sendMsg(byte[] frame) {
		if (context != null) {
			init(context);
		}
		send(frame);
	}

	public boolean IsConnected() {
		return isConnected();
	}
}
