/*
 * Builds a RelativeLayout frame with the pager filling it and a horizontal dot row anchored to its
 * bottom, then exposes chained setters that configure both parts. setPages stores the list and
 * adapter, and rebuilds the dots when ids were given earlier. setPageIndicator can therefore run
 * before or after setPages. startTurning and stopTurning share the turning flag and the handler
 * with turnTask, which re-posts itself for as long as the flag stays set.
 */
package com.dratavia.happykids.widgets.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal looping banner with page dots over its bottom edge; it can turn pages
 * automatically on a handler timer. The horizontal twin of VerticalConvenientBanner.
 */
public class ConvenientBanner<T> extends LinearLayout {
	CBLoopViewPager viewPager;

	private LinearLayout indicatorLayout;

	private ArrayList<ImageView> pointViews = new ArrayList<ImageView>();

	private List<T> datas;

	private int[] pageIndicatorResId;

	/**
	 * Created without a Looper argument, so it posts to the looper of the thread that constructs
	 * the banner.
	 */
	Handler handler = new Handler();

	/**
	 * Read by turnTask on each run; clearing it stops a run that is already executing from
	 * re-posting itself.
	 */
	boolean turning;

	long autoTurningTime;

	final Runnable turnTask = new Runnable() {
		@Override
		public void run() {
			if (viewPager != null && turning) {
				if (viewPager.getAdapter() != null && datas != null && !datas.isEmpty()
						&& viewPager.getCurrentItem() + 1 >= viewPager.getAdapter().getCount()) {
					viewPager.setCurrentItem(viewPager.getCurrentItem() % datas.size(), false);
				}
				viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
				// Each run queues the next one, so turns repeat every autoTurningTime milliseconds
				// until stopTurning runs.
				handler.postDelayed(turnTask, autoTurningTime);
			}
		}
	};

	public ConvenientBanner(Context context) {
		this(context, null);
	}

	public ConvenientBanner(Context context, AttributeSet attrs) {
		super(context, attrs);
		RelativeLayout frame = new RelativeLayout(context);
		viewPager = new CBLoopViewPager(context);
		frame.addView(viewPager, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		indicatorLayout = new LinearLayout(context);
		indicatorLayout.setOrientation(HORIZONTAL);
		RelativeLayout.LayoutParams indicatorParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		indicatorParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		indicatorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// Converts 8 dp to pixels with rounding: density 2.0 gives 16.5, which truncates to 16.
		int margin = (int) (8 * getResources().getDisplayMetrics().density + 0.5f);
		indicatorParams.setMargins(margin, margin, margin, margin);
		frame.addView(indicatorLayout, indicatorParams);
		addView(frame, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		setViewPagerScroller();
	}

	// Slower page turns, as in VerticalConvenientBanner; on failure the default scroller stays.
	private void setViewPagerScroller() {
		try {
			Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
			scrollerField.setAccessible(true);
			scrollerField.set(viewPager, new ViewPagerScroller(viewPager.getContext()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public ConvenientBanner setPages(BannerHolderCreator holderCreator, List<T> datas) {
		this.datas = datas;
		viewPager.setAdapter(new HolderPagerAdapter<T>(holderCreator, datas));
		viewPager.setBoundaryCaching(true);
		if (pageIndicatorResId != null) {
			setPageIndicator(pageIndicatorResId);
		}
		return this;
	}

	public ConvenientBanner setIndicatorAlign(IndicatorAlign align) {
		// The cast holds because the dot row was added to the RelativeLayout frame with
		// RelativeLayout.LayoutParams.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicatorLayout.getLayoutParams();
		// A value of 0 clears a rule set by an earlier call, so only the chosen horizontal rule
		// stays active, while the bottom rule is kept.
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,
				align == IndicatorAlign.ALIGN_PARENT_LEFT ? RelativeLayout.TRUE : 0);
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				align == IndicatorAlign.ALIGN_PARENT_RIGHT ? RelativeLayout.TRUE : 0);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
				align == IndicatorAlign.CENTER_HORIZONTAL ? RelativeLayout.TRUE : 0);
		indicatorLayout.setLayoutParams(layoutParams);
		return this;
	}

	/**
	 * Loads the transformer class by name from the "transforms" subpackage; on failure the
	 * current transformer stays.
	 */
	public ConvenientBanner setPageTransformer(PageTransformerType transformer) {
		try {
			// DefaultTransformer resolves to the class DefaultTransformer in the transforms
			// subpackage; newInstance needs a public no-argument constructor.
			String transformerPkgName = ConvenientBanner.class.getPackage().getName() + ".transforms";
			viewPager.setPageTransformer(true, (ViewPager.PageTransformer) Class
					.forName(transformerPkgName + "." + transformer.getClassName()).newInstance());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this;
	}

	/**
	 * Entry 1 is the selected dot and entry 0 the others. null removes the dots.
	 */
	public ConvenientBanner setPageIndicator(int[] pageIndicatorResId) {
		// Old dots are dropped first, so repeated calls replace the row instead of adding to it.
		indicatorLayout.removeAllViews();
		pointViews.clear();
		// Stored even when no data is set yet, so a later setPages can build the dots from it.
		this.pageIndicatorResId = pageIndicatorResId;
		if (pageIndicatorResId == null || datas == null) {
			return this;
		}
		// Maps the loop position to a data index, e.g. page 450 with 3 items lights dot 0.
		int selected = datas.isEmpty() ? 0 : viewPager.getCurrentItem() % datas.size();
		for (int i = 0; i < datas.size(); i++) {
			ImageView pointView = new ImageView(getContext());
			pointView.setPadding(5, 0, 5, 0);
			pointView.setImageResource(pageIndicatorResId[i == selected ? 1 : 0]);
			pointViews.add(pointView);
			indicatorLayout.addView(pointView);
		}
		// Replaces any earlier single listener; the new one shares the same pointViews list that
		// was just refilled.
		viewPager.setOnPageChangeListener(new PageIndicatorListener(pointViews, pageIndicatorResId));
		return this;
	}

	public ConvenientBanner startTurning(long autoTurningTime) {
		// Removes the pending run so two copies of turnTask are never queued at once.
		if (turning) {
			stopTurning();
		}
		this.autoTurningTime = autoTurningTime;
		turning = true;
		// The first turn comes after one full interval, not at once.
		handler.postDelayed(turnTask, autoTurningTime);
		return this;
	}

	public void stopTurning() {
		turning = false;
		handler.removeCallbacks(turnTask);
	}
}
