/*
 * Click handler that records a stats action, then opens the product detail screen for the product
 * of the Discovery stored as the view's tag, passing the product id under "pid".
 */
package com.dratavia.happykids.widgets;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.stats.StatsRecorder;

class ProductClickListener implements View.OnClickListener {
	final DiscoveryAdapter holder;

	ProductClickListener(DiscoveryAdapter adapter) {
		holder = adapter;
	}

	@Override
	public void onClick(View view) {
		// Recorded before the tag is read, so the event is logged even if the cast or product
		// lookup below fails.
		StatsRecorder.recordAction(3103);
		Discovery discovery = (Discovery) view.getTag();
		Bundle bundle = new Bundle();
		bundle.putString("pid", discovery.getProduct().getId());
		FragmentContainerActivity.startFragment(
				holder.discoveryListView.getContext(),
				ProductDetailFragment.class.getName(), bundle);
	}
}
