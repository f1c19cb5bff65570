/*
 * Scroll observer shared by both ranking lists. It keeps the banner layout and the tab bar, which
 * overlay the list, moving with the list's header row. It also records the scroll distance in the
 * fragment's listScrollY, which adjustListOffset reads when the user switches tabs.
 */
package com.dratavia.happykids.kidstry;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dratavia.widgets.PTListScrollListener;
import com.dratavia.widgets.PTListView;

/**
 * 排行榜  滚动事件
 */
class RankListScrollListener implements PTListScrollListener {

    final RankingListFragment fragment;

    RankListScrollListener(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(PTListView listView, int dx, int dy, int targetX, int targetY) {
        LinearLayoutManager layoutManager = listView.getLayoutManager();
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        // Once the header row (position 0) has left the screen, the banner is fully hidden. The
        // tab bar stays pinned at -bannerHeight.
        if (firstPos != 0) {
            this.fragment.pagerLayout.setTranslationY((float) (-this.fragment.bannerHeight));
            this.fragment.tabBar.setTranslationY((float) (-this.fragment.bannerHeight));
            // Integer.MAX_VALUE is the marker for "scrolled past the banner" that adjustListOffset
            // checks.
            this.fragment.listScrollY = Integer.MAX_VALUE;
            return;
        }

        // Position 0 is visible here, so its view exists.
        View bannerView = layoutManager.findViewByPosition(firstPos);
        this.fragment.pagerLayout.setTranslationY((float) bannerView.getTop());
        this.fragment.listScrollY = -bannerView.getTop();
        // Example with bannerHeight 300: header top -120 gives listScrollY 120, so the tab bar
        // moves up 120. Top -350 gives 350, which is above 300, so the tab bar stops at -300.
        if (this.fragment.listScrollY <= this.fragment.bannerHeight) {
            this.fragment.tabBar.setTranslationY((float) bannerView.getTop());
        } else {
            this.fragment.tabBar.setTranslationY((float) (-this.fragment.bannerHeight));
        }
    }
}
