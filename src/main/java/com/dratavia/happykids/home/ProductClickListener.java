/*
 * Opens ProductDetailFragment for the headline product captured at construction. It records a
 * stats action with the product's pid, then passes the same pid under the "pid" key, using the
 * callback's listView as the context.
 */
package com.dratavia.happykids.home;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.ProductData;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.stats.StatsRecorder;

class ProductClickListener implements View.OnClickListener {
    final OneProductCallback parent;
    final ProductData product;

    ProductClickListener(OneProductCallback parent, ProductData p) {
        this.parent = parent;
        this.product = p;
    }

    @Override
    public void onClick(View view) {
        StatsRecorder.recordActionWithValue(1601, product.getPid());

        Bundle bundle = new Bundle();
        bundle.putString("pid", product.getPid());
        FragmentContainerActivity.startFragment(parent.listView.getContext(), ProductDetailFragment.class.getName(), bundle);
    }
}
