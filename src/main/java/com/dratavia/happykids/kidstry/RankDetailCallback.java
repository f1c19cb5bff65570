/*
 * Response handler for a rank detail request. It refills the activity's product list, stores the
 * banner, and moves the loading view to a state that matches the result. The second flag selects
 * the data branch; otherwise the current list is kept and an error toast appears.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.pojo.RankDetail;
import com.dratavia.happykids.ptapi.TypedCallback;
import com.dratavia.widgets.ToastUtils;

import java.util.Arrays;

class RankDetailCallback extends TypedCallback<RankDetail> {
	final RankDetailActivity activity;

	RankDetailCallback(RankDetailActivity paramRankDetailActivity) {
		this.activity = paramRankDetailActivity;
	}

	@Override
	public void handleResponse(boolean paramBoolean1, boolean paramBoolean2,
			RankDetail paramRankDetail) {
		if (paramBoolean2) {
			// The list is cleared before the response is checked, so an empty response leaves it
			// empty as well.
			this.activity.mRankDetailProductList.clear();
			// An empty product array ends the handling here with loading state 2 and no adapter
			// refresh, so a banner in that response is not stored.
			if (net.solletia.java.generics.CollectionUtils.sizeOf(paramRankDetail.getProduct()) != 0) {
				this.activity.mRankDetailProductList.addAll(Arrays
						.asList(paramRankDetail.getProduct()));
			} else if ((paramRankDetail.getBanner() == null)
					|| (net.solletia.java.generics.CollectionUtils.sizeOf(paramRankDetail.getProduct()) == 0)) {
				this.activity.mLoadingView.setLoadingState(2);
				return;
			}
			// All products come in this single response, so the footer is hidden and paging is
			// marked finished.
			this.activity.mMyRankDetailAdapter.setFooterHidden(true);
			this.activity.mMyRankDetailAdapter.setNoMoreData(true);
			// A response without a banner keeps the banner stored earlier.
			if (paramRankDetail.getBanner() != null)
				this.activity.banner = paramRankDetail.getBanner();
			this.activity.mLoadingView.setLoadingState(3);
			this.activity.mMyRankDetailAdapter.notifyDataSetChanged();
		} else {
			// With no products held, state 4 is used; otherwise state 3 keeps the earlier products
			// in view.
			if (this.activity.mRankDetailProductList.size() == 0)
				this.activity.mLoadingView.setLoadingState(4);
			else
				this.activity.mLoadingView.setLoadingState(3);
			ToastUtils.showToast("网络错误");
		}
	}
}
