/*
 * Keeps an indicator view under a row of navigation items in step with a ViewPager, and makes each
 * item jump the pager to its page when clicked. The adapter registers itself as the pager's
 * page-change listener, and each scroll callback interpolates the indicator's left margin and
 * width between the current item and its neighbour by the scroll offset. A pre-draw listener snaps
 * the indicator onto the current item while no margin has been recorded yet. Subclasses map items
 * to and from positions and supply the indicator, whose parent must take MarginLayoutParams.
 */
package com.dratavia.widgets;

import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Navigation Indicator Adapter.
 * 使用的时候只需要
 * 1.重写几个abstract的方法，就可以实现indicator及其对应的item在ViewPager左右滑动的时候跟随移动.
 * <p/>
 * 2.点击Item的时候会自动进行ViewPager的滚动。
 * <p/>
 */
public abstract class NavigationIndicatorAdapter implements ViewPager.OnPageChangeListener {
	private static final boolean DEBUG = false;
	private static final String TAG = NavigationIndicatorAdapter.class.getSimpleName();
	//保存现在的leftMargin
	private int mMarginLeft = 0;

	private boolean smoothScroll = true;

	/**
	 * Turns a clicked item back into its position and moves the pager there, animated or not
	 * according to smoothScroll.
	 */
	private View.OnClickListener mNavigationItemListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int position = getNavigatorPositionByItem(v);
			mViewPager.setCurrentItem(position, smoothScroll);
		}
	};
	public ViewPager mViewPager;

	public NavigationIndicatorAdapter(ViewPager pager) {
		this(pager, true);
	}

	/**
	 * The pager must already have an adapter. setOnPageChangeListener replaces any listener set
	 * earlier. setupNavigationItemListener calls the abstract item methods from inside this
	 * constructor, before a subclass's own fields are initialised, so those methods must work at
	 * that point.
	 */
	public NavigationIndicatorAdapter(final ViewPager pager, boolean b) {
		if (pager.getAdapter() == null) {
			throw new RuntimeException("ViewPager must has an adapter set when init NavigationAdapter");
		}
		this.mViewPager = pager;
		this.mViewPager.setOnPageChangeListener(this);

		//预绘制的时候修正位置
		this.mViewPager.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
			@Override
			public boolean onPreDraw() {
				// mMarginLeft stays 0 until a correction writes a nonzero margin, so this snap
				// repeats on every pre-draw while the current item sits at x = 0. Returning true
				// lets the draw go ahead.
				if (mMarginLeft == 0 && pager.getChildCount() > 0) {
					PTLog.d(TAG, "prevdraw");
					updateIndicatorView(getNavigatorItemByPosition(mViewPager.getCurrentItem()), null, 0);
				}
				return true;
			}
		});
		smoothScroll = b;
		setupNavigationItemListener();
	}

	/**
	 * View Pager 移动的时候当前item的窗口和滑动到下一个(上一个)的时候的窗口
	 *
	 * @param position            当前position
	 * @param positionOffset      移动进度
	 */
	public void onTransformPage(int position, float positionOffset) {
		View leftItem = getNavigatorItemByPosition(position);
		//找到滑动的相邻页
		int changePosition;
		// A negative offset points at the previous page and any other value at the next one.
		if (positionOffset < 0) {
			changePosition = position - 1;
		} else {
			changePosition = position + 1;
		}
		//找到相邻页的窗口
		View rightItem;
		// With no neighbour in range, rightItem is null and updateIndicatorView holds the
		// indicator on leftItem.
		if (changePosition < mViewPager.getAdapter().getCount() && changePosition >= 0) {
			rightItem = getNavigatorItemByPosition(changePosition);
		} else {
			rightItem = null;
		}
		//开始修正位置
		updateIndicatorView(leftItem, rightItem, positionOffset);
	}

	//修正Indicator的位置
	private void updateIndicatorView(View leftView, @Nullable View rightView, float offset) {
		int leftX = leftView.getLeft();
		int rightX = rightView == null ? leftX : rightView.getLeft();
		int leftWith = leftView.getWidth();
		int rightWidth = rightView == null ? leftWith : rightView.getWidth();
		// Dividing by +1 or -1 makes percent the absolute offset. Example: left item at x = 0 with
		// width 100, right item at x = 120 with width 80, offset 0.5 gives resultX 60 and
		// resultWidth 90.
		float max = offset > 0 ? 1 : -1;
		float min = 0;
		float percent = offset / (max - min);
		int resultX = (int) (leftX + (rightX - leftX) * percent);
		int resultWidth = (int) (leftWith + (rightWidth - leftWith) * percent);
		//修正Nav Indicator的位置
		View indicator = getIndicatorView();
		ViewGroup.MarginLayoutParams lp = ((ViewGroup.MarginLayoutParams) indicator.getLayoutParams());
		lp.width = resultWidth;
		lp.leftMargin = resultX;
		// Recording the margin switches off the pre-draw correction once it is nonzero.
		mMarginLeft = lp.leftMargin;
		((ViewGroup) indicator.getParent()).updateViewLayout(indicator, lp);
	}

	//设置ListPosition和NavigatorItem绑定
	private void setupNavigationItemListener() {
		// Only items 0 to getNavigatorItemsCount() - 1 get the click listener, so that count must
		// cover every item that should respond.
		for (int i = 0; i < getNavigatorItemsCount(); i++) {
			View view = getNavigatorItemByPosition(i);
			view.setOnClickListener(mNavigationItemListener);
		}
	}

	public abstract int getNavigatorPositionByItem(View v);

	public abstract int getNavigatorItemsCount();

	public abstract View getNavigatorItemByPosition(int position);

	public abstract View getIndicatorView();

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Each scroll step repositions the indicator.
		onTransformPage(position, positionOffset);
	}

	@Override
	public void onPageSelected(int position) {
		PTLog.d(TAG, "onPageSelected " + position);
		onViewPageSelected(position);
	}

	public abstract void onViewPageSelected(int position);

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
