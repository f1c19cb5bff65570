/*
 * Refresh callback for the try ranking screen. Each action reloads the ranking by calling the
 * activity's loadRankList.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.widgets.ActionCallback;

/**
 * 加载
 */
class TryRankingRefreshListener implements ActionCallback {

    final TryRankingListActivity activity;

    TryRankingRefreshListener(TryRankingListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction() {
        this.activity.loadRankList();
    }
}
