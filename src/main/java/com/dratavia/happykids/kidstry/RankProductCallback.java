/*
 * Response handler for the top product request. It copies the returned array into a new list and
 * posts RankProductsUpdater to swap it into the adapter. A null array changes nothing.
 */
package com.dratavia.happykids.kidstry;

import android.os.Handler;

import com.dratavia.happykids.pojo.RankProduct;
import com.dratavia.happykids.ptapi.TypedCallback;

import java.util.ArrayList;
import java.util.List;

class RankProductCallback extends TypedCallback<RankProduct[]> {
	final RankProductListView outer;

	RankProductCallback(RankProductListView paramRankProductListView) {
		this.outer = paramRankProductListView;
	}

	@Override
	public void handleResponse(boolean paramBoolean1, boolean paramBoolean2,
			RankProduct[] paramArrayOfRankProduct) {
		if (paramArrayOfRankProduct != null) {
			List localArrayList = new ArrayList();
			int j = paramArrayOfRankProduct.length;
			for (int k = 0;; k++) {
				if (k >= j) {
					// new Handler() binds to the calling thread's looper, so this callback must
					// run on a thread that has one; the update then runs on that thread's queue.
					new Handler().post(new RankProductsUpdater(this,
							localArrayList));
					return;
				}
				localArrayList.add(paramArrayOfRankProduct[k]);
			}
		}
	}
}
