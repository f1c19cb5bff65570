/*
 * Opens the detail screen for a tapped product row. The fragment's index is recorded as the stats
 * action, then the ProductViewHolder stored as the row's tag supplies the product id passed to
 * ProductDetailFragment.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.stats.StatsRecorder;

class ProductItemClickListener implements View.OnClickListener {
    final ProductViewHolder holder;
    ProductItemClickListener(ProductViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // Record the click
        StatsRecorder.recordAction(holder.fragment.index);

        // The tag is the row's own holder, set in the ProductViewHolder constructor, and its
        // product field is filled when the row is bound.
        ProductViewHolder pholder = (ProductViewHolder)v.getTag();
        Bundle args = new Bundle();
        args.putString("pid", pholder.product.getId());
        FragmentContainerActivity.startFragment(holder.fragment.getActivity(), com.dratavia.happykids.products.ProductDetailFragment.class.getName(), args);
    }
}
