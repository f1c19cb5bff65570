/*
 * Like-request callback that ends the counted click on the liked view through the owning listener,
 * whatever result code arrives.
 */
package com.dratavia.happykids.home;

import android.view.View;

/**
 * 
 * 喜欢的回调
 * 
 */
class ArticleLikeCallback implements com.dratavia.happykids.ptapi.LikeCallback {
	
	final ArticleActionListener owner;
	final View view;
	
	ArticleLikeCallback(ArticleActionListener listener,View view) {
		this.owner = listener;
		this.view = view;
	}

	@Override
	public void onLike(int result) {
		owner.finishClick(view);
	}

}
