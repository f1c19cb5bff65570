package com.dratavia.happykids.widgets.convenientbanner.transforms;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Leaves pages as the pager places them: plain sliding, no fading or scaling.
 */
public class DefaultTransformer implements ViewPager.PageTransformer {
	@Override
	public void transformPage(View page, float position) {
		page.setAlpha(1f);
		page.setScaleX(1f);
		page.setScaleY(1f);
	}
}
