package com.dratavia.happykids.kidstry;

/**
 * Calls getBestProduct on the fragment's productList, skipping the call while productList is null.
 */
class BestProductCallback extends c.a.a.a.a.a_2 {
	final ExcellentProductFragment outer;

	BestProductCallback(ExcellentProductFragment paramExcellentProductFragment) {
		this.outer = paramExcellentProductFragment;
	}

	@Override
	public void a(c.a.a.a.a.b_2 paramResult) {
		if (this.outer.productList != null) {
			this.outer.productList.getBestProduct();
		}
	}
}
