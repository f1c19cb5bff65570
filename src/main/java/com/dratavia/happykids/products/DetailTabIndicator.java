/*
 * Links the pager's tabs to the fragment. The tab count comes from the adapter, and tab views are
 * looked up by the ids in fragment.tabIds. Selecting a tab records it on the fragment, recolours
 * every label, and shows the comment area only for the second tab. Scrolling also updates the
 * fragment's active tab position.
 */
package com.dratavia.happykids.products;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.dratavia.happykids.R;
import com.dratavia.happykids.statistics.StatisticReporter;
import com.dratavia.widgets.PagerTabIndicator;

class DetailTabIndicator extends PagerTabIndicator {

	final ProductDetailFragment2 fragment;

	DetailTabIndicator(ProductDetailFragment2 fragment, ViewPager pager) {
		super(pager);
		this.fragment = fragment;
	}

	@Override
	public int getTabCount() {
		return viewPager.getAdapter().getCount();
	}

	@Override
	public int getTabIndex(View tabHolder) {
		int id = tabHolder.getId();
		// Maps a tab view back to its page by matching its id against tabIds; an id not found
		// yields -1.
		for (int i = 0; i < fragment.tabIds.length; i++) {
			if (fragment.tabIds[i] == id)
				return i;
		}
		return -1;
	}

	@Override
	public View getIndicatorView() {
		return fragment.view(R.id.tab_indicator);
	}

	@Override
	public View getTabView(int position) {
		View view = fragment.view(fragment.tabIds[position]);
		return view;
	}

	@Override
	public void onTabSelected(int position) {
		fragment.setActiveTabPosition(position);
		// 选中的标签文字高亮，其余标签恢复普通颜色
		for (int i = 0; i < getTabCount(); i++) {
			TextView tv = (TextView) getTabView(i);
			tv.setTextColor(fragment.getResources().getColor(
					i == position ? R.color.product_tab_color_enabled : R.color.product_tab_color_disabled));
		}

		// Page 1 is the second tab; selecting it reports action 2127 and reveals commentArea,
		// while any other page hides it.
		if (position == 1) {
			StatisticReporter.reportAction(2127);
			fragment.commentArea.setVisibility(android.view.View.VISIBLE);
		} else {
			fragment.commentArea.setVisibility(android.view.View.GONE);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset) {
		super.onPageScrolled(position, positionOffset);
		// When position equals the current item, the next page is recorded, otherwise position
		// itself: with current item 0, position 0 records 1; with current item 1, position 0
		// records 0.
		fragment.setActiveTabPosition(viewPager.getCurrentItem() == position ? position+1 : position);
	}
}
