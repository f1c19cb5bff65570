/*
 * Opens the add-product posting screen when the empty-list header's button is tapped. It launches
 * from the holder's fragment activity and passes a title argument that holds an empty string.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.post.PostDiscoveryAddProductActivity;

class AddProductClickListener implements View.OnClickListener {
    final AddProductViewHolder holder;
    AddProductClickListener(AddProductViewHolder holder) {
        this.holder = holder;
    }
    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("title", "");
        ActivityLauncher.startActivity(holder.fragment.getActivity(), PostDiscoveryAddProductActivity.class, args);

    }
}
