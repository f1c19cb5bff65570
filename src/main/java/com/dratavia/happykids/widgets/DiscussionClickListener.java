/*
 * Click handler that opens the discussion detail screen for the Discovery stored as the view's
 * tag. It passes the discussion id under the key "did" to the fragment container, then records a
 * stats action.
 */
package com.dratavia.happykids.widgets;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.discovery.DiscoveryDetailFragment;
import com.dratavia.happykids.pojo.Discovery;
import com.dratavia.happykids.stats.StatsRecorder;

class DiscussionClickListener implements View.OnClickListener {
	final DiscoveryAdapter holder;

	DiscussionClickListener(DiscoveryAdapter adapter) {
		holder = adapter;
	}

	@Override
	public void onClick(View view) {

		Discovery discover = (Discovery) view.getTag();
		Bundle bundle = new Bundle();
		// The tagged Discovery must have a non-null discussion, or this line throws before
		// anything opens.
		bundle.putString("did", discover.getDiscussion().getDiscussion_id());
		FragmentContainerActivity.startFragment(
				holder.discoveryListView.getContext(),
				DiscoveryDetailFragment.class.getName(), bundle);
		// The stats event is logged only after the screen has been started.
		StatsRecorder.recordAction(3107);
	}
}
