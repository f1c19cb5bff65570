/*
 * Closes the product detail fragment's current popup when the share sheet's cancel view is tapped.
 */
package com.dratavia.happykids.products;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    CancelClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPopup();
    }

}
