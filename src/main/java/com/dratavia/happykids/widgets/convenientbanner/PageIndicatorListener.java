package com.dratavia.happykids.widgets.convenientbanner;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Lights the dot of the selected page: entry 1 of the ids for it, entry 0 for the others. Loop
 * positions are reduced modulo the dot count.
 */
public class PageIndicatorListener extends ViewPager.SimpleOnPageChangeListener {
	private final ArrayList<ImageView> pointViews;
	private final int[] pageIndicatorResId;

	public PageIndicatorListener(ArrayList<ImageView> pointViews, int[] pageIndicatorResId) {
		this.pointViews = pointViews;
		this.pageIndicatorResId = pageIndicatorResId;
	}

	@Override
	public void onPageSelected(int position) {
		if (pointViews.isEmpty()) {
			return;
		}
		int selected = position % pointViews.size();
		for (int i = 0; i < pointViews.size(); i++) {
			pointViews.get(i).setImageResource(pageIndicatorResId[i == selected ? 1 : 0]);
		}
	}
}
