package com.dratavia.happykids.products;

import com.dratavia.happykids.widgets.ActionCallback;

class ProductListRetryListener implements ActionCallback {
    final ProductListFragment fragment;
    ProductListRetryListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onAction() {
        // Retries from the number of items already loaded, which is 0 on the first page.
        fragment.loadProducts(fragment.products.size());
    }

}
