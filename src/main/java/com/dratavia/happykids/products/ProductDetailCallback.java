/*
 * Applies a loaded product detail to the fragment and ignores results once the fragment is no
 * longer added. A valid response with no detail shows a deleted toast and goes back. A valid
 * detail shows the guide while the preference flag is unset, marks loading done and rebinds. An
 * invalid response shows the error state only if nothing was loaded before.
 */
package com.dratavia.happykids.products;

import android.view.View;

import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.pojo.ProductDetail;
import com.dratavia.happykids.ptapi.TypedCallback;
import com.dratavia.widgets.Logger;
import com.dratavia.widgets.ToastUtils;

class ProductDetailCallback extends TypedCallback {
    final ProductDetailFragment fragment;

    /**
     * Counts valid detail loads and is reset to 0 by an invalid response. Once a detail is set,
     * loads arriving at count 1, 3 or 5 replace it, while loads at count 2 or 4 keep the old
     * object and only rebind.
     */
    private int refreshCount = 0;

    ProductDetailCallback(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    public void onDetailLoaded(boolean cached, boolean validParams, ProductDetail detail) {
        if (fragment.isAdded()) {
            if (validParams) {
            	if(detail == null){
            		ToastUtils.showToast("该产品已被删除");
            		fragment.getActivity().onBackPressed();
            	}else{
            		if(!PrefsHelper.getBoolean2(fragment.getActivity(), "happyKids_mask", "product_first_visit", false)){
                		fragment.guideLayout.setVisibility(View.VISIBLE);
                		PrefsHelper.putBoolean3(fragment.getActivity(), "happyKids_mask", "product_first_visit", true);
                    }
            		fragment.getLoadingView().setLoadingState(3);
                    Logger.debug(ProductDetailFragment.TAG, " product : " + detail);
                    if (fragment.detail == null || refreshCount % 2 != 0) {
                        fragment.detail = detail;
                        fragment.refreshCollectAndLike();
                    }
                    fragment.bindDetail();
                    refreshCount++;
            	}
            } else {
                if (fragment.detail == null) {
                    fragment.getLoadingView().setLoadingState(4);
                }
                refreshCount = 0;
            }
        }
    }

    @Override
    public void onResponse(boolean cached, boolean validParams, Object result) {
        onDetailLoaded(cached, validParams, (ProductDetail) result);
    }
}
