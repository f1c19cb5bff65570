/* Stand-in for the cloud channel's CloudChannelConstants (not in the checkout): the channel's
 * config, sid and HTTP RPC gateway URLs come from the system property "cchannel.host" (the backend
 * stand-in sets it), under /cchannel/; the RPC gateway from "cchannel.rpc". */
package com.alibaba.cchannel;

public class CloudChannelConstants {
	public enum Env {
		ONLINE("online", 0), TEST("test", 2);

		private final String pictureSuffix;
		private final int securityBoxEnv;

		Env(String pictureSuffix, int securityBoxEnv) {
			this.pictureSuffix = pictureSuffix;
			this.securityBoxEnv = securityBoxEnv;
		}

		public String getPictureSuffix() {
			return pictureSuffix;
		}

		public int getSecurityBoxEnv() {
			return securityBoxEnv;
		}
	}

	public static Env ENV = Env.ONLINE;

	private static String host() {
		String host = System.getProperty("cchannel.host", "http://127.0.0.1:8080/");
		return host.endsWith("/") ? host : host + "/";
	}

	public static String get_CONFIG_FETCH_URL() {
		return host() + "cchannel/config";
	}

	public static String get_SID_FETCH_URL() {
		return host() + "cchannel/sid";
	}

	public static String get_RPC_HTTP_GATEWAY() {
		return System.getProperty("cchannel.rpc", host() + "cchannel/rpc");
	}

	public static int getPlatformId() {
		return Platform.ALIYUN.code();
	}
}
