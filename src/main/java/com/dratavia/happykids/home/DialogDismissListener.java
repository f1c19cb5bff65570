/*
 * Completion callback that dismisses the owning article detail fragment's share popup by reaching
 * its sharePopup field directly.
 */
package com.dratavia.happykids.home;

import com.dratavia.happykids.widgets.CompleteCallback;

/**
 * 
 * 完成时关闭分享弹窗
 * 
 */
class DialogDismissListener implements CompleteCallback {
	
	final ArticleDetailFragment fragment;
	
	DialogDismissListener(ArticleDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete() {
		fragment.sharePopup.dismiss();
	}

}
