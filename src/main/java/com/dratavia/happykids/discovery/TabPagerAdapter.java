/*
 * Two-page adapter whose pages are the fragment's lists from getList, which builds each on first
 * use and caches it.
 */
package com.dratavia.happykids.discovery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.widgets.PTListView;

class TabPagerAdapter extends PagerAdapter {

    final DiscoveryDetailFragment fragment;

    TabPagerAdapter(DiscoveryDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PTListView list = fragment.getList(position);
        container.addView(list);
        return list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // getList returns the cached instance, so the view removed here is the one instantiateItem
        // added; the list stays cached for reuse.
        container.removeView(fragment.getList(position));
    }


    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
