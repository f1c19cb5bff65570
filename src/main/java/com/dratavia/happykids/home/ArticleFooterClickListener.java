/*
 * Click handler that records a stats action and then opens the owning article detail fragment's
 * share popup.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.happykids.stats.StatsRecorder;

/**
 * 显示分享弹窗的点击监听器
 * 
 */
class ArticleFooterClickListener implements View.OnClickListener {
	final ArticleDetailFragment fragment;
	
	ArticleFooterClickListener(ArticleDetailFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		StatsRecorder.recordAction(1119);
		fragment.showSharePopup();
	}
}
