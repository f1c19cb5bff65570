package com.dratavia.happykids.products;

import android.content.Intent;
import android.view.View;

import com.dratavia.happykids.kidstry.TryApplyActivity;
import com.dratavia.happykids.pojo.TryListItem;
import com.dratavia.happykids.stats.StatsRecorder;

class TryApplyClickListener2 implements View.OnClickListener {
	final ProductDetailFragment fragment;

	TryApplyClickListener2(ProductDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// The trial item comes from the view tag, so whoever binds this listener must first set a
		// TryListItem tag on the view.
		TryListItem tryitem = (TryListItem) v.getTag();
		StatsRecorder.recordAction(2913);
		Intent intent = new Intent();
		intent.setClass(fragment.getActivity(), TryApplyActivity.class);
		intent.putExtra("trial_id", tryitem.getTrial_id());// 申请得id
		intent.putExtra("tryname", tryitem.getTitle());// 申请的产品的名字
		intent.putExtra("introduction",	tryitem.getIntroduction());// 申请界面的介绍
		// Only the first image is sent, and only when the images array exists and is not empty.
		if (tryitem.getImages() != null && tryitem.getImages().length > 0) {// 显示的图片
			intent.putExtra("imageUri", tryitem.getImages()[0]);
		}
		fragment.startActivity(intent);
	}
}
