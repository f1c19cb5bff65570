/*
 * Connects the notify page's navigation bar to the page: the left action closes it, while the main
 * and right actions do nothing.
 */
package com.dratavia.happykids.post;

import com.dratavia.widgets.NavigationActionListener;

class NotifyNavigationListener implements NavigationActionListener {
    final PostDiscoveryNotifyActivity activity;

    NotifyNavigationListener(PostDiscoveryNotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMainAction() {

    }

    @Override
    public void onLeftAction() {
        this.activity.finish();
    }

    @Override
    public void onRightAction() {

    }
}
