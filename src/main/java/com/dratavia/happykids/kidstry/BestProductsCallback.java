/*
 * Receives the result of the best-product request. It ends the pull-to-refresh animation and turns
 * off loading more in every case, and on success it replaces the list view's products.
 */
package com.dratavia.happykids.kidstry;

import com.dratavia.happykids.pojo.BestProduct;
import com.dratavia.happykids.ptapi.TypedCallback;

class BestProductsCallback extends TypedCallback<BestProduct[]> {

    final ExcellentProductListView listView;

    BestProductsCallback(ExcellentProductListView listView) {
        this.listView = listView;
    }

    @Override
    public void handleResult(boolean offline, boolean ok, BestProduct[] results) {
        listView.ptrFrameLayout.refreshComplete();

        if (ok && results != null) {
            if (listView.products != null) {
                listView.products = null;
            }
            listView.products = results;
            // An empty result still replaces the old array, but the adapter is redrawn only when
            // there is at least one product.
            if (listView.products.length > 0) {
                listView.adapter.refresh();
            }
        }
        // These calls run on success and on failure, because this list has no further pages to
        // load.
        listView.adapter.setNoMoreData(true);
        listView.adapter.setFooterHidden(true);
        listView.updateEmptyView();
    }
}
