/*
 * Ties HomeFragment's tab headers to its ViewPager through TabIndicatorHelper. It maps tab views
 * to indices, colors the selected tab and keeps the indicator's visibility in step with scrolling
 * and selection. Tab views come from owner.tabIds and the count from the pager's adapter, so
 * owner.tabIds needs an entry for every adapter position.
 */
package com.dratavia.happykids.home;

import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dratavia.c.EventMessage;
import com.dratavia.happykids.R;
import com.dratavia.happykids.statistics.StatisticReporter;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.widgets.TabIndicatorHelper;

class TabIndicatorListener extends TabIndicatorHelper {
  final HomeFragment owner;

  TabIndicatorListener(HomeFragment owner, ViewPager viewPager) {
    super(viewPager);
    this.owner = owner;
  }


  @Override
  public int getTabCount() {
    return this.viewPager.getAdapter().getCount();
  }

  @Override
  public int getTabIndex(View view) {

    // Only a user with a non-empty uid can pick a tab. Otherwise EventMessage(3) is posted and -1
    // is returned, the same value an unmatched view gets.
    if (!TextUtils.isEmpty(UserUtils.getUid())) {
      for (int i = 0; i < owner.tabIds.length; i++) {
        if (view.getId() == owner.tabIds[i]) {
          switch (i) {
            case 0:
              StatisticReporter.reportAction(1302);
              break;
            case 1:
              StatisticReporter.reportAction(1401);
              break;
          }
          return i;
        }
      }
    } else {
      de.greenrobot.event.EventBus.getDefault().post(new EventMessage(3));
    }


    return -1;
  }

  @Override
  public void onPageScroll(int cur, float offsets) {
    super.onPageScroll(cur, offsets);
    // When cur equals the current item, the drag heads toward cur + 1, so that page's visibility
    // is checked; otherwise cur itself is checked.
    owner.checkIndicatorVisibility(owner.viewPager.getCurrentItem() == cur ? cur + 1 : cur);
  }

  @Override
  public View getIndicatorView() {
    return owner.view(R.id.tab_indicator);
  }

  @Override
  public View getTabView(int index) {
    return owner.view(owner.tabIds[index]);
  }

  @Override
  public void onTabSelected(int index) {
    owner.checkIndicatorVisibility(index);

    final int size = this.getTabCount();
    for (int i = 0; i < size; i++) {
      TextView tabView = (TextView) this.getTabView(i);
      // Every tab is recolored on each selection, so exactly one tab keeps the enabled color.
      tabView.setTextColor(owner.getResources().getColor(i == index ? R.color.product_tab_color_enabled : R.color.sub_text_color));
    }
  }
}
