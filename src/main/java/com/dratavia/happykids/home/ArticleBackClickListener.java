/*
 * Click handler that closes the owning article detail fragment's share popup, whatever view was
 * clicked.
 */
package com.dratavia.happykids.home;

import android.view.View;

/**
 * 
 * 关闭分享弹窗的点击监听器
 * 
 */
class ArticleBackClickListener implements View.OnClickListener {
	
	final ArticleDetailFragment fragment;
	
	ArticleBackClickListener(ArticleDetailFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.dismissSharePopup();
	}
	
}
