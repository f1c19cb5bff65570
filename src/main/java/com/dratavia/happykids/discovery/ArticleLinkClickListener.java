/*
 * Opens what a discovery points to when its link view is tapped. If the discovery has a link, it
 * opens that article by id; otherwise it opens the reprint's source discovery by fid.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.home.ArticleDetailFragment;

class ArticleLinkClickListener implements View.OnClickListener {
  final DiscoveryDetailFragment2 fragment;

  ArticleLinkClickListener(DiscoveryDetailFragment2 fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    //使用articleLink 打开文章
    if (fragment.discovery.getLink() != null) {
      // The article screen gets its id under the "id" key, while the reprint branch below uses
      // "fid" instead.
      Bundle arg = new Bundle();
      arg.putString("id", fragment.discovery.getLink().getId());
      FragmentContainerActivity.startFragment(fragment.getActivity(), ArticleDetailFragment.class.getName(), arg);
    } else {
      Bundle arg = new Bundle();
      arg.putString("fid", fragment.discovery.getReprint().getSource_found_fid());
      FragmentContainerActivity.startFragment(fragment.getActivity(), DiscoveryDetailFragment.class.getName(), arg);
    }
  }
}
