/*
 * Records a statistics action, then opens PersonFragment for the discovery's author when the
 * author view on the detail screen is tapped.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.me.PersonFragment;
import com.dratavia.happykids.statistics.StatisticReporter;

class AuthorClickListener implements View.OnClickListener {
  final DiscoveryDetailFragment2 fragment;

  AuthorClickListener(DiscoveryDetailFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    StatisticReporter.reportAction(3114);
    Bundle bundle = new Bundle();
    // The discovery's uid is passed in the fragment arguments under the "person" key.
    bundle.putString("person", fragment.discovery.getUid());
    FragmentContainerActivity.startFragment(fragment.getActivity(), PersonFragment.class.getName(), bundle);
  }
}
