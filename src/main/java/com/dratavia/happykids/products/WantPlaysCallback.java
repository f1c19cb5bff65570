/*
 * Handles the reply to a trial application. On an OK code, it stores the new want-to-play count,
 * updates the count and status views, and sets click status 1. Whenever a JSON body arrives, the
 * server's message is shown as a toast.
 */
package com.dratavia.happykids.products;

import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.widgets.ToastUtils;

class WantPlaysCallback implements JsonResponseListener {

	final ProductDetailFragment fragment;

	WantPlaysCallback(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onJsonResult(boolean cached, int code, JSONObject json) {
		if (json != null) {
			String msg = json.getString("msg");
			JSONObject data = json.getJSONObject("data");
			// Defaults to "0" when the response has no data object.
			String want_plays="0";
			if(data!=null){
				want_plays = data.getString("wantPlays");
				
			}
			if(HttpHelper.STATUS_CODE_OK==code){
				fragment.detail.setWantPlays(Integer.valueOf(want_plays));
				fragment.tryCountView.setText("已有" + fragment.detail.getWantPlays() + "人想试玩");
				fragment.tryStatusView.setText("已申请");
				fragment.tryStatusView.setTextColor(Color.parseColor("#ff6e11"));
				fragment.tryStatusView.setBackgroundResource(R.drawable.btn_audit_status);
				fragment.detail.setClick_status(1);
			}
			ToastUtils.showToast(msg);
		}
	}
}
