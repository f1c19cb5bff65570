/*
 * When a filter condition item is picked, reloads the product list from offset 0 so the results
 * follow the new filters.
 */
package com.dratavia.happykids.products;

class ProductConditionSelectListener implements OnSelectConditionItemListener {
    final ProductListFragment fragment;
    ProductConditionSelectListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onConditionItemSelected() {
        fragment.loadProducts(0);
    }
}
