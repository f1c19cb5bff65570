/*
 * A retry from the loading view reruns the fragment's onResume, which reloads the user and then
 * the discoveries.
 */
package com.dratavia.happykids.discovery;

import com.dratavia.happykids.widgets.ActionCallback;

class RetryLoadListener implements ActionCallback {
    final PersonalDiscoveryFragment fragment;

    RetryLoadListener( PersonalDiscoveryFragment owner ) {
        fragment = owner;
    }

    @Override
    public void onAction() {
        fragment.onResume();
    }
}
