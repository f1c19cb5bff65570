/*
 * Click handler that opens ProductDetailFragment for the product linked to the fragment's current
 * discovery, passing its id under "pid".
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.products.ProductDetailFragment;

class ProductClickListener implements View.OnClickListener {
    final DiscoveryDetailFragment2 mFragment;

    ProductClickListener(DiscoveryDetailFragment2 fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("pid", mFragment.discovery.getProduct().getId());
        FragmentContainerActivity.startFragment(mFragment.getActivity(), ProductDetailFragment.class.getName(), bundle);
    }
}
