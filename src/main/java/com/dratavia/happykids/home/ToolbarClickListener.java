/*
 * Routes HomeFragment toolbar clicks by view id. The search field opens product search, the search
 * icon opens the add-product screen for posting a discovery, and other ids are ignored.
 */
package com.dratavia.happykids.home;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.post.PostDiscoveryAddProductActivity;
import com.dratavia.happykids.products.ProductSearchActivity;
import com.dratavia.happykids.cache.ActivityLauncher;

class ToolbarClickListener implements OnViewClickListener {
  final HomeFragment owner;

  ToolbarClickListener(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onViewClick(View v) {
    Bundle args;
    switch (v.getId()) {
      case R.id.et_search_key:
        ActivityLauncher.start(owner.getActivity(), ProductSearchActivity.class);
        break;
      case R.id.search_icon:
        //发现
        args = new Bundle();
        // The search_icon branch runs no search: it opens the posting screen with an empty "title"
        // argument.
        args.putString("title", "");
        ActivityLauncher.start(owner.getActivity(), PostDiscoveryAddProductActivity.class, args);
        break;
    }
  }
}
