/*
 * Navigation handler for the try ranking screen. Only the left action does anything: it finishes
 * the activity.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.widgets.NavigationActionListener;

class TryRankingActionListener implements NavigationActionListener {

    final TryRankingListActivity activity;

    TryRankingActionListener(TryRankingListActivity activity) {
        this.activity = activity;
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
