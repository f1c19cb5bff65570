/*
 * Routes the add-product screen's navigation bar taps: the left button closes the activity, the
 * right button records a stats action and then asks the activity to post the product, and the main
 * action does nothing.
 */
package com.dratavia.happykids.post;

import com.dratavia.happykids.stats.StatsRecorder;
import com.dratavia.widgets.NavigationActionListener;

class AddProductNavListener implements NavigationActionListener {

    final PostDiscoveryAddProductActivity activity;

    AddProductNavListener(PostDiscoveryAddProductActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMainAction() {
    }

    @Override
    public void onLeftAction() {
        activity.finish();
    }

    @Override
    public void onRightAction() {
        StatsRecorder.recordAction(1418);
        activity.postProduct();
    }

}
