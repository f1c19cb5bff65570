/*
 * Animates a PullRefreshListView's translation toward its scrollTarget by reposting itself until
 * it arrives.
 */
package com.dratavia.widgets;

import android.view.View;

class ScrollBackRunnable implements Runnable {
	final PullRefreshListView header;

	ScrollBackRunnable(PullRefreshListView header) {
		this.header = header;
	}

	@Override
	public void run() {
		// slides back 10px per step until the target is reached
		int i = (int) (header.getTranslationY() - 10);
		// Example: from 145 toward 120 the steps are 135 and 125, then 115 is not above 120, so it
		// snaps to 120 and fires onRefresh. When already below the target it jumps straight to it.
		if (i > header.scrollTarget) {
			header.post(this);
			header.moveHeader(i);
		} else {
			int ii = header.scrollTarget;
			header.moveHeader(ii);
			if (header.refreshHandler != null) {
				if (header.scrollTarget == 0) {
					header.refreshHandler.getHeaderView().setVisibility(View.GONE);
				} else if (header.scrollTarget > 0) {
					header.refreshHandler.onRefresh();
				}
			}
		}
	}
}
