package com.dratavia.happykids.widgets.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Pager for the banners: a HolderPagerAdapter starts in the middle of its loop, and swiping can
 * be switched off so that only automatic turns change the page.
 */
public class CBLoopViewPager extends ViewPager {
	private boolean canScroll = true;
	/**
	 * Kept for the banners. The modulo loop of HolderPagerAdapter never jumps at its ends, so no
	 * boundary page has to be rebuilt whichever value is set.
	 */
	boolean boundaryCaching;

	public CBLoopViewPager(Context context) {
		super(context);
	}

	public CBLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	public void setBoundaryCaching(boolean boundaryCaching) {
		this.boundaryCaching = boundaryCaching;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		if (adapter instanceof HolderPagerAdapter) {
			setCurrentItem(((HolderPagerAdapter) adapter).getStartPosition(), false);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return canScroll && super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return canScroll && super.onTouchEvent(ev);
	}
}
