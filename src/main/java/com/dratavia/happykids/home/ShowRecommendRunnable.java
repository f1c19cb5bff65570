/*
 * Runs after RecommendCallback's delay to show the recommended section. It makes productsLayout
 * visible, sets listView.hasBanner, attaches a new RecommendAdapter to productColumnList only if
 * none is set yet, and replaces the adapter's data with the received columns.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.happykids.pojo.RecommendProduct;

import java.util.Arrays;

class ShowRecommendRunnable implements Runnable {

    final RecommendCallback parent;
    final RecommendProduct[] products;


    ShowRecommendRunnable(RecommendCallback parent, RecommendProduct[] products) {
        this.parent = parent;
        this.products = products;
    }

    @Override
    public void run() {
        parent.header.productsLayout.setVisibility(View.VISIBLE);
        parent.listView.hasBanner = true;
        RecommendAdapter recommendAdapter = (RecommendAdapter) parent.header.productColumnList.getAdapter();
        // Reusing an existing adapter means a later response, for example cached then fresh,
        // updates the same list instead of swapping adapters.
        if (recommendAdapter == null) {
            recommendAdapter = new RecommendAdapter(parent.listView, parent.header.productColumnList);
            parent.header.productColumnList.setAdapter(recommendAdapter);
        }
        recommendAdapter.setData(Arrays.asList(products));
    }
}
