/*
 * Opens the purchase channel screen for a product. It passes the five store links captured at
 * construction, plus the official market id read from the fragment's detail at click time.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.stats.StatsRecorder;

class BuyLinksClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    final String official;

    final String dangdang;

    final String amazon;

    final String jd;

    final String tmall;

    BuyLinksClickListener(ProductDetailFragment fragment, String official, String dangdang, String amazon, String jd, String tmall) {
        this.fragment = fragment;
        this.official = official;
        this.dangdang = dangdang;
        this.amazon = amazon;
        this.jd = jd;
        this.tmall = tmall;
    }

    @Override
    public void onClick(View v) {
        StatsRecorder.recordAction(2911);
        Bundle bundle = new Bundle();
        bundle.putString("official", official);
        // This value is read from the fragment at click time rather than captured, so the
        // fragment's detail must already be loaded when the click arrives.
        bundle.putString("official_id", fragment.detail.getOfficial_market_id());
        bundle.putString("dangdang", dangdang);
        bundle.putString("amazon", amazon);
        bundle.putString("jd", jd);
        bundle.putString("tmall", tmall);
        FragmentContainerActivity.startFragment(fragment.getActivity(), ProductChannelFragment.class.getName(), bundle);
    }
}
