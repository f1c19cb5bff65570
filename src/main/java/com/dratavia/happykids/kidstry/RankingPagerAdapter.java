/*
 * Pager adapter for the two ranking lists. Pages come from RankingListFragment.getListView, which
 * caches one list per position, so a page removed and later re-added is the same view and keeps
 * its scroll position.
 */
package com.dratavia.happykids.kidstry;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.widgets.PTListView;

/**
 * 排行榜  列表  adapter
 */
class RankingPagerAdapter extends PagerAdapter {

    final RankingListFragment fragment;

    RankingPagerAdapter(RankingListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PTListView listView = this.fragment.getListView(position);
        container.addView(listView);
        return listView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the cached list for the position. This is the same instance that instantiateItem
        // returned.
        container.removeView(this.fragment.getListView(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // 排行榜  列表 总数
        return 2;
    }
}
