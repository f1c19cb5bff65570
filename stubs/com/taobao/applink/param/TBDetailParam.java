/* Stand-in for the Taobao AppLink SDK's item parameters. */
package com.taobao.applink.param;

public class TBDetailParam {
	public final String itemId;
	public String backUrl;

	public TBDetailParam(String itemId) {
		this.itemId = itemId;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}
}
