package com.dratavia.happykids.products;

import com.dratavia.happykids.widgets.ActionCallback;

class ProductListRetryListener implements ActionCallback {
    final ProductListFragment fragment;
    ProductListRetryListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onAction() {
        // Retries from the value the layout manager returns rather than from 0.
        fragment.loadProducts(fragment.listView.getLayoutManager().findFirstVisibleItemPosition());
    }

}
