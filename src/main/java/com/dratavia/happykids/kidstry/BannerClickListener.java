/*
 * Click handler for one banner page in the ranking fragment. It records a statistics action that
 * depends on the page index, then asks the fragment to open the rank detail screen for that
 * banner.
 */
package com.dratavia.happykids.kidstry;

import android.view.View;

import com.dratavia.happykids.pojo.Banner;
import com.dratavia.happykids.stats.StatsRecorder;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;
    final int index;
    final Banner banner;

    BannerClickListener(BannerPagerAdapter adapter, int index, Banner banner) {
        this.adapter = adapter;
        this.index = index;
        this.banner = banner;
    }

    @Override
    public void onClick(View view) {
        // Only indexes 0 to 2 have their own action codes. Any other index records nothing but
        // still opens the detail screen below.
        switch (index) {
            case 0:
                StatsRecorder.recordAction(2611);
                break;
            case 1:
                StatsRecorder.recordAction(2612);
                break;
            case 2:
                StatsRecorder.recordAction(2613);
                break;
        }
        // The index travels on as the "bannerindex" extra, which ProductClickListener2 later
        // switches on.
        this.adapter.fragment.openRankDetail(this.banner, this.index);
    }
}
