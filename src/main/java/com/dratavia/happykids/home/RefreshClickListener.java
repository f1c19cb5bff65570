/*
 * On click, reloads the home fragment's products through loadProducts(true) and records a
 * statistics action.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.happykids.stats.StatsRecorder;

class RefreshClickListener implements View.OnClickListener {
    final HomeFragment host;

    RefreshClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        host.loadProducts(true);
        StatsRecorder.recordAction(1201);
    }
}
