/*
 * Handles the reply to a product follow request. Only an OK status marks the fragment as followed,
 * updates its follow label, colour and icon, and sets the detail's save status to "1". Any other
 * status, or a null status, changes nothing.
 */
package com.dratavia.happykids.products;

import android.graphics.Color;

import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.StatusCallback;
import com.dratavia.widgets.ToastUtils;

class FollowCallback extends StatusCallback {
	final ProductActionClickListener action;

	FollowCallback(ProductActionClickListener action) {
		this.action = action;
	}

	@Override
	public void onResult(boolean cached, boolean validParams, Integer status) {
		if (status != null && status == HttpHelper.STATUS_CODE_OK) {
			ToastUtils.showToast("关注成功");
			action.fragment.collected = true;

			action.fragment.collectText.setText("已关注");
			action.fragment.collectText.setTextColor(Color.rgb(255, 110, 17));
			action.fragment.collectIcon
				.setImageResource(R.drawable.icon_collected);

			action.fragment.detail.setSaveStatus("1");
		}
	}
}
