/*
 * Receives the banner list for RankingListFragment and wires up the banner pager. It stores the
 * banners on the fragment and builds a BannerPagerAdapter from their image URLs, in the same
 * order. It then configures paging and touch forwarding. Null data changes nothing.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.pojo.Banner;
import com.dratavia.happykids.ptapi.TypedCallback;
import com.dratavia.happykids.cache.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取banner
 */
class BannerLoadCallback extends TypedCallback<Banner[]> {

    final RankingListFragment fragment;

    BannerLoadCallback(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean noNetWork, boolean success, Banner[] data) {
        // Skips all view work when the fragment is no longer attached, since the views it would
        // touch may be gone.
        if (!this.fragment.isAdded()) {
            return;
        }

        // The success flag is not checked; any non-null array is applied.
        if (data != null) {
            this.fragment.banners = data;
            List<String> urls = new ArrayList<>();
            for (Banner banner : data) {
                urls.add(banner.getBanner());
            }
            this.fragment.bannerAdapter = new BannerPagerAdapter(this.fragment, urls);
            this.fragment.bannerPager.setAdapter(this.fragment.bannerAdapter);
            // Keeps every banner page alive, for example 3 banners give a limit of 3, so pages are
            // not rebuilt while swiping.
            this.fragment.bannerPager.setOffscreenPageLimit(urls.size());
            this.fragment.bannerPager.setPageMargin(ScreenUtils.dpToPx(fragment.getActivity(), 8.0F));
            this.fragment.bannerPager.setOnPageChangeListener(this.fragment);
            // Touches anywhere on the surrounding layout are forwarded to the pager, so the whole
            // strip is swipeable.
            this.fragment.pagerLayout.setOnTouchListener(new BannerTouchListener(this));
        }

    }
}
