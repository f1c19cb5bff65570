/*
 * Calls the listener's finishClick on its holder's like label when the like request calls back;
 * the position is ignored.
 */
package com.dratavia.happykids.widgets;

class DiscoveryLikeCallback implements com.dratavia.happykids.ptapi.LikeCallback {
	final DiscoveryLikeListener parent;
	
	DiscoveryLikeCallback(DiscoveryLikeListener parent) {
		this.parent = parent;
	}

    @Override
	public void onLike(int position) {
			parent.finishClick(parent.holder.zanText);
    }
}
