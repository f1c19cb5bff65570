package com.dratavia.mtlib.model;

/**
 * The connect message (type 1). The caller fills it with its own names, MessageSender reads it in
 * the order the packer takes: uid, app id, sign, device id, token.
 */
public class ConnectInfo {

	private int appId;
	private String deviceId;
	private int uid;
	private String sign;
	private String token;

	public void setMessageId(int messageId) {
		this.appId = messageId;
	}

	public int getAppId() {
		return appId;
	}

	public void setMac(String mac) {
		this.deviceId = mac;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setAccountId(int accountId) {
		this.uid = accountId;
	}

	public int getUid() {
		return uid;
	}

	public void setSignature(String signature) {
		this.sign = signature;
	}

	public String getSign() {
		return sign;
	}

	public void setAccessToken(String accessToken) {
		this.token = accessToken;
	}

	public String getToken() {
		return token;
	}
}
