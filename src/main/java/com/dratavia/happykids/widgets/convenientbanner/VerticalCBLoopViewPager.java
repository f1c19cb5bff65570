package com.dratavia.happykids.widgets.convenientbanner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Loop pager that turns its pages upwards: every page is moved from the horizontal slot the
 * pager gives it to the same place on the vertical axis, and touches are read with x and y
 * swapped. A page transformer that is set works on top of that.
 */
public class VerticalCBLoopViewPager extends CBLoopViewPager {

	public VerticalCBLoopViewPager(Context context) {
		this(context, null);
	}

	public VerticalCBLoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
		setPageTransformer(true, null);
	}

	@Override
	public void setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
		super.setPageTransformer(reverseDrawingOrder, new VerticalTransformer(transformer));
	}

	private MotionEvent swapXY(MotionEvent ev) {
		float width = getWidth();
		float height = getHeight();
		float newX = (ev.getY() / height) * width;
		float newY = (ev.getX() / width) * height;
		ev.setLocation(newX, newY);
		return ev;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
		// The event goes on to the children with its own coordinates.
		swapXY(ev);
		return intercepted;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return super.onTouchEvent(swapXY(ev));
	}

	/**
	 * Cancels the horizontal slide and slides the page vertically by the same fraction.
	 */
	static class VerticalTransformer implements ViewPager.PageTransformer {
		final ViewPager.PageTransformer inner;

		VerticalTransformer(ViewPager.PageTransformer inner) {
			this.inner = inner;
		}

		@Override
		public void transformPage(View page, float position) {
			if (inner != null) {
				inner.transformPage(page, position);
			}
			page.setTranslationX(page.getWidth() * -position);
			page.setTranslationY(position * page.getHeight());
		}
	}
}
