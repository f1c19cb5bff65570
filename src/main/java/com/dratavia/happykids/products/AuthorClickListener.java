/*
 * Opens the personal discovery page of a product's author when clicked. It records a stats action
 * first and passes the author's uid under the "person" key. Nothing happens until the fragment's
 * detail has loaded.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.PersonalDiscoveryFragment;
import com.dratavia.happykids.stats.StatsRecorder;

class AuthorClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    AuthorClickListener(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.detail != null) {
            StatsRecorder.recordAction(2902);
            Bundle bundle1 = new Bundle();
            bundle1.putString("person", fragment.detail.getUser_info().getUid());
            FragmentContainerActivity.startFragment(fragment.getActivity(), PersonalDiscoveryFragment.class.getName(), bundle1);
        }
    }
}
