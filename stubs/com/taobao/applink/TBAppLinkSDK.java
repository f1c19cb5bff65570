/* Stand-in for the Taobao AppLink SDK (opens items and shops in the Taobao client): a plain
 * taobao:// link to the client when it is installed, TBAppLinkException otherwise. */
package com.taobao.applink;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.taobao.applink.exception.TBAppLinkException;
import com.taobao.applink.param.TBDetailParam;
import com.taobao.applink.param.TBShopParam;
import com.taobao.applink.secret.TBAppLinkSecret;
import com.taobao.applink.util.TBAppLinkUtil;

public class TBAppLinkSDK {
	public enum JumpFailedMode {
		NONE, DOWNLOAD_TAOBAO, OPEN_H5
	}

	private static final TBAppLinkSDK INSTANCE = new TBAppLinkSDK();
	public TBAppLinkParam sOpenParam = new TBAppLinkParam(null, null, null, null);
	public JumpFailedMode jumpFailedMode = JumpFailedMode.NONE;
	public TBAppLinkSecret secret;

	public static TBAppLinkSDK getInstance() {
		return INSTANCE;
	}

	public void init(TBAppLinkParam param) {
		sOpenParam = param;
	}

	/**
	 * In this stub the mode is only stored, and jump always throws when Taobao is missing. In the
	 * SDK, DOWNLOAD_TAOBAO and OPEN_H5 choose a fallback instead.
	 */
	public void setJumpFailedMode(JumpFailedMode mode) {
		jumpFailedMode = mode;
	}

	public void setTaoAppLinkSecret(TBAppLinkSecret secret) {
		this.secret = secret;
	}

	public void jumpDetail(Context context, TBDetailParam param) throws TBAppLinkException {
		jump(context, "taobao://item.taobao.com/item.htm?id=" + param.itemId, param.backUrl);
	}

	public void jumpShop(Context context, TBShopParam param) throws TBAppLinkException {
		jump(context, "taobao://shop.m.taobao.com/shop/shop_index.htm?shop_id=" + param.shopId, param.backUrl);
	}

	private void jump(Context context, String url, String backUrl) throws TBAppLinkException {
		if (!TBAppLinkUtil.isSupportAppLinkSDK(context)) {
			throw new TBAppLinkException("Taobao client is not installed");
		}
		Uri.Builder uri = Uri.parse(url).buildUpon();
		if (backUrl != null) {
			uri.appendQueryParameter("backURL", backUrl);
		}
		if (sOpenParam.mPid != null) {
			uri.appendQueryParameter("pid", sOpenParam.mPid);
		}
		Intent intent = new Intent(Intent.ACTION_VIEW, uri.build());
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
