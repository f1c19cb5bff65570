/*
 * Opens the product detail page for the pid stored as the clicked row's tag, then records a stats
 * action chosen by the list view's index. Only index values 1, 2 and 3 record a stat; any other
 * index opens the page without one.
 */
package com.dratavia.happykids.home;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.stats.StatsRecorder;

/**
 * 
 * 商品列表项点击
 * 
 */
class ProductItemClickListener implements View.OnClickListener {
	
	final ProductsListView listView;
	
	ProductItemClickListener(ProductsListView values) {
		this.listView = values;
	}

	@Override
	public void onClick(View v) {
		// ProductsListAdapter.bindProduct sets this tag from getPid().
		String pid = (String) v.getTag();
		Bundle values = new Bundle();
		values.putString("pid", pid);
		FragmentContainerActivity.startFragment(listView.getContext(), ProductDetailFragment.class.getName(),values);
		switch (listView.index) {
			case 1:
				StatsRecorder.recordAction(1701);
				break;
			case 2:
				StatsRecorder.recordAction(1702);
				break;
			case 3:
				StatsRecorder.recordAction(1703);
				break;
		}
	}
}
