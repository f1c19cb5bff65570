/*
 * Turns taps on the home screen's best-product section into navigation. A whole category opens a
 * filtered product list, and a single item opens its ProductDetailFragment under the "pid" key.
 */
package com.dratavia.happykids.home;

import android.os.Bundle;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.BestProduct;
import com.dratavia.happykids.pojo.BestProductItem;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.products.ProductListFragment;

class HomeProductClickHandler implements BestProductListener {
  final HomeFragment owner;

  HomeProductClickHandler(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onProductSelected(BestProduct p) {
    Bundle arg = new Bundle();
    // The list is filtered by the key master_ability, with the product's ability id as its value,
    // and starts at index 0. String.valueOf turns a null name into the title "null".
    arg.putString("master_pkey", "master_ability");
    arg.putString("slave_pkey", p.getMaster_ability_id());
    arg.putInt("mindex", 0);
    arg.putString("ptitle", String.valueOf(p.getName()));
    FragmentContainerActivity.startFragment(owner.getActivity(), ProductListFragment.class.getName(), arg);
  }

  @Override
  public void onProductItemSelected(BestProductItem p) {
    Bundle arg = new Bundle();
    arg.putString("pid", p.getProduct_id());
    FragmentContainerActivity.startFragment(owner.getActivity(), ProductDetailFragment.class.getName(), arg);
  }
}
