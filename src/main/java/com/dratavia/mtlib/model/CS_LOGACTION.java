package com.dratavia.mtlib.model;

/**
 * The action message (type 3) under the field names the statistics service uses; the fields are
 * ActionInfo's, which MessageSender packs: info1 the client info ("channel;version"), info2 the
 * action value, info3 the action type, info4 the period, info5 the extra.
 */
public class CS_LOGACTION extends ActionInfo {

	public void setActionid(int actionid) {
		setActionId(actionid);
	}

	public void setTime(int time) {
		setActionTime(time);
	}

	public void setInfo1(String info1) {
		setClientInfo(info1);
	}

	public void setInfo2(String info2) {
		setActionValue(info2);
	}

	public void setInfo3(String info3) {
		setActionType(info3);
	}

	public void setInfo4(String info4) {
		setPeriod(info4);
	}

	public void setInfo5(String info5) {
		setExtra(info5);
	}
}
