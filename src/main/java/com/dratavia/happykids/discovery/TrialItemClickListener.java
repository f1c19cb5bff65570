/*
 * Opens KidsTryDetailActivity from the list view's activity, passing the clicked view's tag as
 * "trial_id"; the relation rows carry their trial id there.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.kidstry.KidsTryDetailActivity;

class TrialItemClickListener implements View.OnClickListener {
    final DiscoveryListView2 listView;

    TrialItemClickListener(DiscoveryListView2 discoveryListView) {
        this.listView = discoveryListView;
    }

    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // A view without a tag sends the string "null".
        bundle.putString("trial_id", String.valueOf(view.getTag()));
        ActivityLauncher.start(this.listView.activity, KidsTryDetailActivity.class, bundle);
    }
}
