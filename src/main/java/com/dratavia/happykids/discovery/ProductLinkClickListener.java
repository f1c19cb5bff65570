package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.products.ProductDetailFragment;

/**
 * Opens the product attached to the discovery. Its id goes under "pid", the same key
 * HomeProductClickHandler uses for ProductDetailFragment.
 */
class ProductLinkClickListener implements View.OnClickListener {
  final DiscoveryDetailFragment2 fragment;

  ProductLinkClickListener(DiscoveryDetailFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    //使用productLink 打开商品

    Bundle arg = new Bundle();
    arg.putString("pid", fragment.discovery.getProduct().getId());
    FragmentContainerActivity.startFragment(fragment.getActivity(), ProductDetailFragment.class.getName(), arg);
  }
}
