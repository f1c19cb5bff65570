/*
 * Ends the pending like click on a comment by finishing the click on the like text, for any result
 * code the server returns.
 */
package com.dratavia.happykids.products;

import com.dratavia.happykids.ptapi.ResultCodeCallback;

class CommentZanCallback extends ResultCodeCallback {
	final CommentZanClickListener zanClick;

	CommentZanCallback(CommentZanClickListener zanClick) {
		this.zanClick = zanClick;
	}

	@Override
	public void onResultCode(int code) {
		zanClick.finishClick(zanClick.holder.zanText);
	}
}
