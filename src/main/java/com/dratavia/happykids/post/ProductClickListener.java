/*
 * Handles a tap on a product row in the link search. The clicked view's tag is its
 * ProductViewHolder, whose product id and title go to the holder activity's finishWithProduct.
 */
package com.dratavia.happykids.post;

import android.view.View;

class ProductClickListener implements View.OnClickListener {
    final ProductViewHolder holder;
    final PostDiscoveryLinkActivity activity;

    ProductClickListener(ProductViewHolder holder, PostDiscoveryLinkActivity activity) {

        this.holder = holder;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ProductViewHolder tag = (ProductViewHolder) v.getTag();
        holder.activity.finishWithProduct(tag.product.getId(), tag.product.getTitle());

    }
}
