/*
 * Navigation bar handler for the rank detail screen: the left action closes the activity, and the
 * main and right actions do nothing.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.widgets.NavigationActionListener;

class RankDetailActionListener implements NavigationActionListener {
	final RankDetailActivity activity;

	RankDetailActionListener(RankDetailActivity paramRankDetailActivity) {
		this.activity = paramRankDetailActivity;
	}

	@Override
	public void onLeftAction() {
		this.activity.finish();
	}

	@Override
	public void onMainAction() {
	}

	@Override
	public void onRightAction() {
	}
}
