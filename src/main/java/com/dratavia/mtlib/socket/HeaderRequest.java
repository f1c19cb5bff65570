package com.dratavia.mtlib.socket;

/**
 * The socket settings: server host and port, and the heartbeat interval in seconds (0 sends
 * none). Built in a chain: new HeaderRequest().setHost(h).setPort(p).setHeartbeat(s).build().
 */
public class HeaderRequest {

	private String host;
	private int port;
	private int heartbeat;

	public HeaderRequest setHost(String host) {
		this.host = host;
		return this;
	}

	public HeaderRequest setPort(int port) {
		this.port = port;
		return this;
	}

	public HeaderRequest setHeartbeat(int seconds) {
		this.heartbeat = seconds;
		return this;
	}

	public HeaderRequest build() {
		return this;
	}

	public String getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	public int getHeartbeat() {
		return heartbeat;
	}
}
