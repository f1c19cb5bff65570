/*
 * Turns taps in the best-product list into navigation, with both targets hosted in
 * FragmentContainerActivity. A tap on a category header opens that category's product list. A tap
 * on a single product opens its detail page.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.home.BestProductListener;
import com.dratavia.happykids.pojo.BestProduct;
import com.dratavia.happykids.pojo.BestProductItem;
import com.dratavia.happykids.products.ProductDetailFragment;
import com.dratavia.happykids.products.ProductListFragment;

class BestProductClickHandler implements BestProductListener {

    final ExcellentProductFragment fragment;

    BestProductClickHandler(ExcellentProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProductSelected(BestProduct item) {
        // The list opens at index 0 and is titled with the category name, and the category's type
        // id is passed as product_type.
        Bundle extras = new Bundle();
        extras.putString("product_type", item.getProduct_type_id());
        extras.putInt("mindex", 0);
        extras.putString("title", item.getName());
        FragmentContainerActivity.startFragment(fragment.getActivity(), ProductListFragment.class.getName(), extras);
    }

    @Override
    public void onProductItemSelected(BestProductItem item) {
        // The detail fragment gets only the product id, under "pid".
        Bundle extras = new Bundle();
        extras.putString("pid", item.getProduct_id());
        FragmentContainerActivity.startFragment(fragment.getActivity(), ProductDetailFragment.class.getName(), extras);
    }
}
