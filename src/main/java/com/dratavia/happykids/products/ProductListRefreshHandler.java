/*
 * Handles pull-to-refresh on the product list by posting, 500 ms later on the refresh layout, a
 * task that reloads products from offset 0.
 */
package com.dratavia.happykids.products;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

class ProductListRefreshHandler extends PtrDefaultHandler {
    final ProductListFragment fragment;
    ProductListRefreshHandler(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.refreshLayout.postDelayed(new ProductListRefreshTask(this), 500);
    }
}
