/*
 * Supplies the two pages of the product detail pager. The fragment builds each page view on
 * demand, and the view it keeps in tabViews for that position is removed when the page is
 * destroyed.
 */
package com.dratavia.happykids.products;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class DetailPagerAdapter extends PagerAdapter {
	
	final ProductDetailFragment2 fragment;

	DetailPagerAdapter(ProductDetailFragment2 fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) fragment.tabViews.get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = fragment.getPageItem(position);
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Pages are the views themselves, so a view matches its page object only by identity.
		return view == object;
	}

}
