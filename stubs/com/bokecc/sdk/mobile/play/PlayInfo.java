/*
 * Stand-in for the video cloud SDK's com.bokecc.sdk.mobile.play.PlayInfo (SDK not in the checkout, not on
 * Maven Central): what the play-info reply says about a video (title, status text) and which
 * definition/copy DWMediaPlayer picked.
 */
package com.bokecc.sdk.mobile.play;

import org.json.JSONObject;

class PlayInfo {

	private String title;
	private String statusInfo;
	private int definitionCode;
	private int priority;
	private Integer defaultDefinition;

	PlayInfo() {
	}

	/** Reads "title" and "statusinfo" from the reply's "response" object, when present. */
	PlayInfo(JSONObject json) {
		JSONObject response = json.optJSONObject("response");
		if (response != null) {
			title = response.optString("title", null);
			statusInfo = response.optString("statusinfo", null);
		}
	}

	String getTitle() {
		return title;
	}

	String getStatusInfo() {
		return statusInfo;
	}

	int getDefinitionCode() {
		return definitionCode;
	}

	void setDefinitionCode(int definitionCode) {
		this.definitionCode = definitionCode;
	}

	int getPriority() {
		return priority;
	}

	void setPriority(int priority) {
		this.priority = priority;
	}

	Integer getDefaultDefinition() {
		return defaultDefinition;
	}

	void setDefaultDefinition(Integer defaultDefinition) {
		this.defaultDefinition = defaultDefinition;
	}
}
