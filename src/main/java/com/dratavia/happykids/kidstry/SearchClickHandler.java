/*
 * Routes clicks from the best-product search bar by view id. The search field opens product
 * search, the search icon opens the add-product screen, and other ids do nothing.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.post.PostDiscoveryAddProductActivity;
import com.dratavia.happykids.products.ProductSearchActivity;
import com.dratavia.happykids.cache.ActivityLauncher;

/**
 * Receives clicks through ClickCallback, as forwarded by ExcellentProductAdapter.onClick.
 */
class SearchClickHandler implements ClickCallback {
    final ExcellentProductFragment fragment;

    SearchClickHandler(ExcellentProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleClick(View v) {
        switch (v.getId()) {
            case R.id.et_search_key:
                ActivityLauncher.launch(fragment.getActivity(), ProductSearchActivity.class);
                break;
            case R.id.search_icon:
                Bundle extras = new Bundle();
                // The add-product screen receives an empty title.
                extras.putString("title", "");
                ActivityLauncher.launch(fragment.getActivity(), PostDiscoveryAddProductActivity.class, extras);
                break;
            default:
                break;
        }
    }
}
