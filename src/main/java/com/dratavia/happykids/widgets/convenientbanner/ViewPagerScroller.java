package com.dratavia.happykids.widgets.convenientbanner;

import android.content.Context;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * Pager scroller that turns a page in a fixed, slower time, so automatic turns glide.
 */
public class ViewPagerScroller extends Scroller {
	private int scrollDuration = 800;

	public ViewPagerScroller(Context context) {
		super(context, new DecelerateInterpolator());
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, scrollDuration);
	}
}
