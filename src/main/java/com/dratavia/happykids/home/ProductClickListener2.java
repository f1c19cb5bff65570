/*
 * Opens the detail screen for one adapter row: the product id at the stored position goes into a
 * Bundle under "pid", FragmentContainerActivity starts ProductDetailFragment with it, and stat
 * action 1202 is recorded.
 */
package com.dratavia.happykids.home;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.stats.StatsRecorder;

class ProductClickListener2 implements View.OnClickListener {

	final ProductAdapter adapter;

	final int position;

	ProductClickListener2(ProductAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("pid", adapter.fragment.products[position].getId());
		FragmentContainerActivity.startFragment(adapter.fragment.getActivity(), ProductDetailFragment.class.getName(), bundle);
		StatsRecorder.recordAction(1202);
	}
}
