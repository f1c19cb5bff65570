/* Stand-in for the cloud channel's ServerInfo (a channel server's address). */
package com.alibaba.cchannel.config;

public class ServerInfo {
	public final String ip;
	public final int port;

	public ServerInfo(String ip, int port) {
		this.ip = ip;
		this.port = port;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ServerInfo && ((ServerInfo) o).ip.equals(ip) && ((ServerInfo) o).port == port;
	}

	@Override
	public int hashCode() {
		return ip.hashCode() * 31 + port;
	}
}
