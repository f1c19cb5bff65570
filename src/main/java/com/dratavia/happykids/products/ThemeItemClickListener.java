/*
 * Opens the discovery screen for a theme, passing the theme id as a string under "pid". Unlike
 * ThemeTrackClickListener, which uses "did", it records no stats action.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.DiscoveryFragment;
import com.dratavia.happykids.pojo.Theme;

class ThemeItemClickListener implements View.OnClickListener {
    final ProductDetailFragment fragment;

    final Theme theme;

    ThemeItemClickListener(ProductDetailFragment fragment, Theme theme) {
        this.fragment = fragment;
        this.theme = theme;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putString("pid", String.valueOf(theme.getId()));
        FragmentContainerActivity.startFragment(fragment.getActivity(), DiscoveryFragment.class.getName(), args);
    }
}
