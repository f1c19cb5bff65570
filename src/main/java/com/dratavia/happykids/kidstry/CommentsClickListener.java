/*
 * Click handler that opens the discovery detail screen for the Discovery stored as the clicked
 * view's tag. It passes the discovery's id under "fid" and a flag asking the screen to go to the
 * comments.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment2;
import com.dratavia.happykids.pojo.Discovery;

class CommentsClickListener implements View.OnClickListener {
	final DiscoveryListAdapter outer;

	CommentsClickListener(DiscoveryListAdapter paramDiscoveryListAdapter) {
		this.outer = paramDiscoveryListAdapter;
	}

	@Override
	public void onClick(View paramView) {
		// The tag must be a Discovery set on the row; any other tag fails the cast, and a null tag
		// fails at getId.
		Discovery localDiscovery = (Discovery) paramView.getTag();
		Bundle localBundle = new Bundle();
		localBundle.putString("fid", localDiscovery.getId());
		localBundle.putBoolean("goto_comments", true);
		FragmentContainerActivity.startFragment(
				this.outer.fragment.getActivity(),
				DiscoveryDetailFragment2.class.getName(), localBundle);
	}
}
