/*
 * Opens the discovery screen for a theme with its id under "did", recording a stats action first.
 * ThemeItemClickListener sends the same id under "pid" instead.
 */
package com.dratavia.happykids.products;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.DiscoveryFragment;
import com.dratavia.happykids.pojo.Theme;
import com.dratavia.happykids.stats.StatsRecorder;

class ThemeTrackClickListener implements View.OnClickListener {

	final ProductDetailFragment fragment;

	final Theme theme;

	ThemeTrackClickListener(ProductDetailFragment fragment, Theme theme) {
		this.fragment = fragment;
		this.theme = theme;
	}

	@Override
	public void onClick(View v) {
		Bundle args = new Bundle();
		args.putString("did", String.valueOf(theme.getId()));
		StatsRecorder.recordAction(2905);
		FragmentContainerActivity.startFragment(fragment.getActivity(), DiscoveryFragment.class.getName(), args);
	}
}
