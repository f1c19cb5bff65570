/*
 * Action callback that runs the owning article detail fragment's onResume directly whenever it is
 * triggered.
 */
package com.dratavia.happykids.home;

import com.dratavia.happykids.widgets.ActionCallback;

/**
 * 
 * 恢复操作监听器
 * 
 */
class ResumeListener implements ActionCallback {
	
	final ArticleDetailFragment fragment;
	
	ResumeListener(ArticleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onAction() {
		fragment.onResume();
	}

}
