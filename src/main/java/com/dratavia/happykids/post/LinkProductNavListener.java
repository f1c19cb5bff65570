/*
 * Handles the product-link screen's navigation bar: the left button closes it, and the right
 * button opens the add-product screen, passing the current search text as that screen's "title"
 * extra so the typed name carries over.
 */
package com.dratavia.happykids.post;

import android.os.Bundle;

import com.dratavia.widgets.NavigationActionListener;
import com.dratavia.happykids.cache.ActivityLauncher;

class LinkProductNavListener implements NavigationActionListener {

    final PostDiscoveryLinkActivity activity;

    LinkProductNavListener(PostDiscoveryLinkActivity activity) {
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
        Bundle bundle = new Bundle();
        bundle.putString("title", activity.et_search_key.getText().toString());
        ActivityLauncher.start(activity, PostDiscoveryAddProductActivity.class, bundle);
    }

}
