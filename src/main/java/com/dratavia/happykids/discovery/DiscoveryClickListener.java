/*
 * Opens the discussion detail page for a tapped list entry. It takes the Discovery from the view's
 * tag and passes its discussion id as "did".
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.pojo.Discovery;

class DiscoveryClickListener implements View.OnClickListener {

    final DetailAdapter adapter;

    DiscoveryClickListener(DetailAdapter detailAdapter) {
        this.adapter = detailAdapter;
    }

    @Override
    public void onClick(View v) {
        Discovery discovery = (Discovery) v.getTag();
        Bundle bundle = new Bundle();
        // The tagged Discovery must carry a discussion, since its id is read without a check.
        bundle.putString("did", discovery.getDiscussion().getDiscussion_id());
        FragmentContainerActivity.startFragment(adapter.fragment.getContext(), DiscoveryDetailFragment.class.getName(), bundle);
    }
}
