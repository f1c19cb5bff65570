package com.dratavia.mtlib.model;

/**
 * The connect message (type 1) under the field names the statistics service uses; the fields are
 * ConnectInfo's, which MessageSender packs.
 */
public class CS_LOGGER_CONNECT extends ConnectInfo {

	public void setAppid(int appid) {
		setMessageId(appid);
	}

	public void setDeviceid(String deviceid) {
		setMac(deviceid);
	}

	public void setUid(int uid) {
		setAccountId(uid);
	}

	public void setSign(String sign) {
		setSignature(sign);
	}

	public void setToken(String token) {
		setAccessToken(token);
	}
}
