/*
 * One-page pager adapter whose only page is the TopTabFragment's topicContainer view.
 */
package com.dratavia.happykids.discovery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class SingleViewPagerAdapter extends PagerAdapter {

    final TopTabFragment fragment;

    SingleViewPagerAdapter(TopTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view instance is added and removed each time, so it must be detached before the
        // pager instantiates it again. isViewFromObject matches by identity because the view is
        // its own key.
        container.addView(fragment.topicContainer, position);
        return fragment.topicContainer;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(fragment.topicContainer);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
