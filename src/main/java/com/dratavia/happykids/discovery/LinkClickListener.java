/*
 * Opens what the detail page's discovery points to: the article page when it has a link, otherwise
 * the source discovery of its reprint.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.home.ArticleDetailFragment;

class LinkClickListener implements View.OnClickListener {
    final DiscoveryDetailFragment2 fragment;

    LinkClickListener(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    @Override
    public void onClick(View v) {
        // Without a link the discovery must carry a reprint, whose source fid opens another detail
        // page of this same fragment class.
        if (fragment.discovery.getLink() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("id", fragment.discovery.getLink().getId());
            FragmentContainerActivity.startFragment(fragment.getActivity(), ArticleDetailFragment.class.getName(), bundle);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("fid", fragment.discovery.getReprint().getSource_found_fid());
            FragmentContainerActivity.startFragment(fragment.getActivity(), DiscoveryDetailFragment2.class.getName(), bundle);
        }
    }
}
