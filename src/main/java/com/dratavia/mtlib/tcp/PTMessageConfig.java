package com.dratavia.mtlib.tcp;

import com.dratavia.mtlib.socket.HeaderRequest;

/**
 * The socket settings under the name the statistics service uses; the settings are HeaderRequest's
 * (host, port, heartbeat seconds). Built in a chain: new PTMessageConfig.Builder().setHost(h)
 * .setPort(p).setHeartSecond(s).build().
 */
public class PTMessageConfig extends HeaderRequest {

	public static class Builder {

		private final PTMessageConfig config = new PTMessageConfig();

		public Builder setHost(String host) {
			config.setHost(host);
			return this;
		}

		public Builder setPort(int port) {
			config.setPort(port);
			return this;
		}

		public Builder setHeartSecond(int seconds) {
			config.setHeartbeat(seconds);
			return this;
		}

		public PTMessageConfig build() {
			return config;
		}
	}
}
