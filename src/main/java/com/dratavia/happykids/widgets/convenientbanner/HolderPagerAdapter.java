package com.dratavia.happykids.widgets.convenientbanner;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Endless pager adapter over a data list: with two or more items the pages repeat, and each page
 * shows datas.get(position % size) through a holder from the creator.
 */
public class HolderPagerAdapter<T> extends PagerAdapter {
	/** How many times the data repeats in the loop. */
	static final int LOOP_ROUNDS = 300;

	private final BannerHolderCreator holderCreator;
	private final List<T> datas;

	public HolderPagerAdapter(BannerHolderCreator holderCreator, List<T> datas) {
		this.holderCreator = holderCreator;
		this.datas = datas;
	}

	public int getRealCount() {
		return datas == null ? 0 : datas.size();
	}

	/**
	 * The first page of the middle round, so the loop can turn either way.
	 */
	public int getStartPosition() {
		return getCount() > getRealCount() ? getRealCount() * (LOOP_ROUNDS / 2) : 0;
	}

	@Override
	public int getCount() {
		return getRealCount() > 1 ? getRealCount() * LOOP_ROUNDS : getRealCount();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	@SuppressWarnings("unchecked")
	public Object instantiateItem(ViewGroup container, int position) {
		int realPosition = position % getRealCount();
		BannerHolder<T> holder = (BannerHolder<T>) holderCreator.createHolder();
		View view = holder.createView(container.getContext());
		holder.updateView(container.getContext(), realPosition, datas.get(realPosition));
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
