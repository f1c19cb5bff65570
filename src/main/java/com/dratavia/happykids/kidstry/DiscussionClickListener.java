/*
 * Opens the discussion linked to a row. The clicked view's tag must be the Discovery set by
 * DiscoveryListAdapter, whose discussion id is passed as "did" to DiscoveryDetailFragment. A view
 * with another tag, or a discovery without a discussion, makes this throw.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment;
import com.dratavia.happykids.pojo.Discovery;

class DiscussionClickListener implements View.OnClickListener {
    final DiscoveryListAdapter adapter;

    DiscussionClickListener(DiscoveryListAdapter discoveryListAdapter) {
        adapter = discoveryListAdapter;
    }

    @Override
    public void onClick(View v) {
        Discovery discoveryItem = (Discovery) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("did", discoveryItem.getDiscussion().getDiscussion_id());
        FragmentContainerActivity.startFragment(adapter.fragment.getActivity(), DiscoveryDetailFragment.class.getName(), bundle);
    }
}
