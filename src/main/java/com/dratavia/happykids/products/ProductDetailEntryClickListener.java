/*
 * Opens the product comments screen for the detail list's product. It records a stats action, then
 * starts ProductCommentsFragment in a container activity with the product id as the pid argument.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.stats.StatsRecorder;

class ProductDetailEntryClickListener implements View.OnClickListener {
    final ProductDetailListView listView;
    ProductDetailEntryClickListener(ProductDetailListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("pid", listView.pid);
        StatsRecorder.recordAction(29010);
        FragmentContainerActivity.startFragment(listView.getContext(), ProductCommentsFragment.class.getName(), args);
    }
}
