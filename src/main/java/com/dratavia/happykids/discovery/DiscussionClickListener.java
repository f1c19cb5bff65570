/*
 * Click handler that opens DiscoveryDetailFragment for the discussion attached to the fragment's
 * current discovery, passing its discussion id under the "did" key.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;

class DiscussionClickListener implements View.OnClickListener {
    final DiscoveryDetailFragment2 mFragment;

    DiscussionClickListener(DiscoveryDetailFragment2 fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("did", mFragment.discovery.getDiscussion().getDiscussion_id());
        FragmentContainerActivity.startFragment(mFragment.getActivity(), DiscoveryDetailFragment.class.getName(), bundle);
    }
}
