/*
 * Click handler that records a product-click action and opens the product detail screen for the
 * product of the Discovery stored in the clicked view's tag.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.stats.StatsRecorder;

class ProductClickListener implements View.OnClickListener {
	final DiscoveryListAdapter outer;

	ProductClickListener(DiscoveryListAdapter paramDiscoveryListAdapter) {
		this.outer = paramDiscoveryListAdapter;
	}

	@Override
	public void onClick(View paramView) {
		StatsRecorder.recordAction(3103);
		Discovery localDiscovery = (Discovery) paramView.getTag();
		Bundle localBundle = new Bundle();
		// The product id goes under "pid", so the tagged discovery must carry a product.
		localBundle.putString("pid", localDiscovery.getProduct().getId());
		FragmentContainerActivity.startFragment(
				this.outer.fragment.getActivity(),
				ProductDetailFragment.class.getName(), localBundle);
	}
}
