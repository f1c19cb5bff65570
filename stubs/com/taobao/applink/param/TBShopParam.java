/* Stand-in for the Taobao AppLink SDK's shop parameters. */
package com.taobao.applink.param;

public class TBShopParam {
	public final String shopId;
	public String backUrl;

	public TBShopParam(String shopId) {
		this.shopId = shopId;
	}

	public void setBackUrl(String backUrl) {
		this.backUrl = backUrl;
	}
}
