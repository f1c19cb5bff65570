/*
 * Retry handler for the loading view that asks the activity to request the rank detail again.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.widgets.ActionCallback;

class RankDetailRetryListener implements ActionCallback {
	final RankDetailActivity activity;

	RankDetailRetryListener(RankDetailActivity paramRankDetailActivity) {
		this.activity = paramRankDetailActivity;
	}

	@Override
	public void onAction() {
		this.activity.loadRankDetail();
	}
}
