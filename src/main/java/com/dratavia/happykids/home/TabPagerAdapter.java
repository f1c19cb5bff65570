/*
 * Gives HomeFragment's ViewPager two pages, each a PTListView built by owner.createTabList for its
 * position. The page object is the view itself, which is why isViewFromObject compares by
 * identity.
 */
package com.dratavia.happykids.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.widgets.PTListView;

class TabPagerAdapter extends PagerAdapter {
  final HomeFragment owner;

  TabPagerAdapter(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public int getCount() {
    // This count must not exceed owner.tabIds, since TabIndicatorListener looks up a tab view in
    // that array for each page.
    return 2;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    PTListView listView = owner.createTabList(position);
    container.addView(listView);
    owner.onResume();
    return listView;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView(owner.createTabList(position));
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

}
