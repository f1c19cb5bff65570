/*
 * Opens a discovery's detail screen when its list row is clicked. It records stats action 3105,
 * then starts DiscoveryDetailFragment2 in the fragment container with the discovery id under
 * "fid". The adapter creates one per bind, capturing that row's discovery.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.stats.StatsRecorder;

class DiscoveryOpenListener implements View.OnClickListener {
    final DiscoveryListAdapter adapter;
    final Discovery discovery;

    DiscoveryOpenListener(DiscoveryListAdapter discoveryListAdapter, Discovery discovery1) {
        adapter = discoveryListAdapter;
        discovery = discovery1;
    }

    @Override
    public void onClick(View v) {
        StatsRecorder.recordAction(3105);
        Bundle bundle = new Bundle();
        bundle.putString("fid", discovery.getId());
        FragmentContainerActivity.startFragment(adapter.fragment.getActivity(), DiscoveryDetailFragment2.class.getName(), bundle);
    }
}
