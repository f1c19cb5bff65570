/*
 * Pull-to-refresh handler that, once a refresh begins, asks the fragment's product list to fetch
 * its best products again, if that list exists.
 */
package com.dratavia.happykids.kidstry;

class BestProductCallback extends in.srain.cube.views.ptr.PtrDefaultHandler {
	final ExcellentProductFragment outer;

	BestProductCallback(ExcellentProductFragment paramExcellentProductFragment) {
		this.outer = paramExcellentProductFragment;
	}

	@Override
	public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout paramResult) {
		if (this.outer.productList != null) {
			this.outer.productList.getBestProduct();
		}
	}
}
