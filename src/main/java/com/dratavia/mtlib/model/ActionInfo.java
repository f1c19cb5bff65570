package com.dratavia.mtlib.model;

/**
 * The action message (type 3). The packer takes its seven slots positionally under the connect
 * message's names (uid, app id, sign, device id, token, value, ext), so each getter returns the
 * slot the matching setter fills: action id, action time, client info ("channel;version"), action
 * value, action type, period, extra.
 */
public class ActionInfo {

	private int actionId;
	private int actionTime;
	private String clientInfo;
	private String actionValue;
	private String actionType;
	private String period;
	private String extra;

	public void setActionId(int actionId) {
		this.actionId = actionId;
	}

	public int getUid() {
		return actionId;
	}

	public void setActionTime(int actionTime) {
		this.actionTime = actionTime;
	}

	public int getAppId() {
		return actionTime;
	}

	public void setClientInfo(String clientInfo) {
		this.clientInfo = clientInfo;
	}

	public String getSign() {
		return clientInfo;
	}

	public void setActionValue(String actionValue) {
		this.actionValue = actionValue;
	}

	public String getDeviceId() {
		return actionValue;
	}

	public void setActionType(String actionType) {
		this.actionType = actionType;
	}

	public String getToken() {
		return actionType;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getValue() {
		return period;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getExt() {
		return extra;
	}
}
