/*
 * Runnable posted by RankProductCallback that hands the built list to the list view's adapter,
 * replacing its products and refreshing the rows.
 */
package com.dratavia.happykids.kidstry;

import java.util.List;

class RankProductsUpdater implements Runnable {
	final List products;
	final RankProductCallback outer;

	RankProductsUpdater(RankProductCallback paramRankProductCallback,
			List paramList) {
		this.outer = paramRankProductCallback;
		this.products = paramList;
	}

	@Override
	public void run() {
		this.outer.outer.adapter.updateProducts(this.products);
	}
}
