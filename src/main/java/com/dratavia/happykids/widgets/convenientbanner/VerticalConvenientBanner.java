/*
 * Vertical banner view that inflates a looping pager plus an indicator row. It fills the pager
 * from a data list through a holder creator, and can flip pages on a timer. setPages builds the
 * adapter and rebuilds the dots if indicator images were given earlier. setPageIndicator makes one
 * dot per item and hooks a page listener that switches them. startTurning posts adSwitchTask on
 * the shared Handler after autoTurningTime. stopTurning clears the turning flag and removes
 * pending posts.
 */
package com.dratavia.happykids.widgets.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dratavia.happykids.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class VerticalConvenientBanner<T> extends LinearLayout {
	VerticalCBLoopViewPager viewPager;

	private ViewGroup indicatorLayout;

	private ArrayList<ImageView> loPageTurningPoint = new ArrayList<ImageView>();

	private BannerHolderCreator holderCreator;

	private List<T> datas;

	private boolean canLoop = true;

	private PageIndicatorListener pageIndicatorListener;

	private HolderPagerAdapter adapter;

	/**
	 * Two image ids: index 1 goes on the first dot and index 0 on every other, so the array needs
	 * at least two entries.
	 */
	private int[] pageIndicatorResId;

	/**
	 * Set by startTurning; stopTurning leaves it true.
	 */
	private boolean canTurn = false;

	Handler handler = new Handler();

	boolean turning;

	long autoTurningTime;

	/**
	 * Built with this banner so the task can reach its pager. It is posted and removed only
	 * through handler.
	 */
	Runnable adSwitchTask = new TurningRunnable(VerticalConvenientBanner.this);

	public VerticalConvenientBanner(Context context) {
		this(context, null);
	}

	public VerticalConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		View hView = LayoutInflater.from(context).inflate(
				R.layout.include_vetical_viewpager, this, true);
		viewPager = (VerticalCBLoopViewPager) hView
				.findViewById(R.id.verticalViewPager);
		// Swiping starts disabled; setManualPageable turns it on.
		viewPager.setCanScroll(false);
		indicatorLayout = (ViewGroup) hView
				.findViewById(R.id.loPageTurningPoint);


		setViewPagerScroller();

	}

	// Replaces the pager's internal scroller through reflection
	private void setViewPagerScroller() {
		Field mScroller = null;
		try {
			// If ViewPager's private mScroller field is missing or not writable, the error is
			// printed and the pager keeps its default scroller.
			mScroller = ViewPager.class.getDeclaredField("mScroller");
			mScroller.setAccessible(true);
			ViewPagerScroller scroller = new ViewPagerScroller(
					viewPager.getContext());
			mScroller.set(viewPager, scroller);
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
	}

	public VerticalConvenientBanner startTurning(long autoTurningTime) {
		// Any running timer is stopped first, so only one pending post of adSwitchTask exists at a
		// time.
		if (turning) {
			stopTurning();
		}
		canTurn = true;
		this.autoTurningTime = autoTurningTime;
		turning = true;
		// The first turn comes after one full interval: for startTurning(3000), 3000 ms after the
		// call.
		handler.postDelayed(adSwitchTask, autoTurningTime);
		return this;
	}

	public VerticalConvenientBanner setPages(BannerHolderCreator holderCreator,
			List<T> datas) {
		this.datas = datas;
		this.holderCreator = holderCreator;

		adapter = new HolderPagerAdapter<>(holderCreator, this.datas);
		viewPager.setAdapter(adapter);
		viewPager.setBoundaryCaching(true);

		// Indicator images set before any data are applied now, because dots can only be built
		// once the item count is known.
		if (pageIndicatorResId != null) {
			setPageIndicator(pageIndicatorResId);
		}
		return this;
	}

	public VerticalConvenientBanner setIndicatorAlign(BannerAlignment2 alignment) {
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorLayout
				.getLayoutParams();
		// Each rule is set to TRUE only for the chosen alignment and cleared with 0 otherwise, so
		// switching alignment leaves no old rule behind. The indicator must sit in a
		// RelativeLayout for the cast above to succeed.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				alignment == BannerAlignment2.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE
						: 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				alignment == BannerAlignment2.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE
						: 0);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				alignment == BannerAlignment2.CENTER_HORIZONTAL ? RelativeLayout.TRUE
						: 0);
		indicatorLayout.setLayoutParams(layoutParams);
		return this;
	}

	public VerticalConvenientBanner setPageTransformer(BannerTransformers transformer) {
		try {
			// Transformers are loaded by name from the transforms subpackage of this class's
			// package, plus the enum's class name. Any failure is printed and the pager keeps its
			// previous transformer.
			String transformerPkgName = this.getClass().getPackage().getName()
					+ ".transforms";
			viewPager.setPageTransformer(true, (ViewPager.PageTransformer) Class
					.forName(
							transformerPkgName + "." + transformer.getClassName())
					.newInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	public VerticalConvenientBanner setPageIndicator(int[] pageIndicatorResId) {
		// Old dots are cleared first, so repeated calls don't stack indicators.
		indicatorLayout.removeAllViews();
		loPageTurningPoint.clear();
		this.pageIndicatorResId = pageIndicatorResId;
		// With no data yet, only the ids are kept; setPages builds the dots later.
		if (datas != null) {
			for (int count = 0; count < datas.size(); count++) {
				ImageView pointView = new ImageView(getContext());
				pointView.setPadding(5, 0, 5, 0);
				if (loPageTurningPoint.isEmpty()) {
					pointView.setImageResource(pageIndicatorResId[1]);
				} else {
					pointView.setImageResource(pageIndicatorResId[0]);
				}
				loPageTurningPoint.add(pointView);
				indicatorLayout.addView(pointView);
			}
			pageIndicatorListener = new PageIndicatorListener(
					loPageTurningPoint, pageIndicatorResId);

			// Replaces any page change listener the pager already had.
			viewPager.setOnPageChangeListener(pageIndicatorListener);
		}
		return this;
	}

	public void stopTurning() {
		turning = false;
		handler.removeCallbacks(adSwitchTask);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}

	public void setManualPageable(boolean manualPageable) {
		viewPager.setCanScroll(manualPageable);
	}
}
