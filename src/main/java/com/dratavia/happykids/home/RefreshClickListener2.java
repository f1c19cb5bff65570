/*
 * Re-requests monthly baby info with isPop true through HomeFragment.loadProducts, then records
 * stat action 1201.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.happykids.stats.StatsRecorder;

class RefreshClickListener2 implements View.OnClickListener {
    final HomeFragment fragment;

    RefreshClickListener2(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadProducts(true);
        StatsRecorder.recordAction(1201);
    }
}
