/*
 * Click handler for a ranked product row. It records the click with the product id, using an
 * action code chosen by the list view's rank index, then opens the product detail screen with the
 * id under "pid".
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.RankProduct;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.stats.StatsRecorder;

class RankProductClickListener implements View.OnClickListener {
	final RankProductAdapter adapter;
	final RankProduct product;

	RankProductClickListener(RankProductAdapter paramRankProductAdapter,
			RankProduct paramRankProduct) {
		this.adapter = paramRankProductAdapter;
		this.product = paramRankProduct;
	}

	@Override
	public void onClick(View paramView) {
		Bundle localBundle = new Bundle();
		localBundle.putString("pid", this.product.getId());
		// Rank index 0 and rank index 1 each have their own action code; any other index records
		// nothing but still opens the detail.
		switch (this.adapter.outer.rankIndex) {
		case 0:
			StatsRecorder.recordActionWithValue(2711, this.product.getId());
			break;
		case 1:
			StatsRecorder.recordActionWithValue(2811, this.product.getId());
			break;
		default:
			break;
		}
		FragmentContainerActivity.startFragment(this.adapter.outer
				.getContext(), ProductDetailFragment.class.getName(),
				localBundle);
	}
}
