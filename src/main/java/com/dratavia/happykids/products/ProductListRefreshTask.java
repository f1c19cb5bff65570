/*
 * Delayed refresh step that reloads the handler's fragment product list from the first item.
 */
package com.dratavia.happykids.products;

class ProductListRefreshTask implements Runnable {
    final ProductListRefreshHandler handler;
    ProductListRefreshTask(ProductListRefreshHandler handler) {
        this.handler = handler;
    }
    @Override
    public void run() {
        handler.fragment.loadProducts(0);
    }
}
