/*
 * Tapping the share sheet's content view closes it through the fragment's dismissPopup, which
 * slides it down.
 */
package com.dratavia.happykids.products;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ProductDetailFragment fragment;

    DismissClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.dismissPopup();
    }

}
