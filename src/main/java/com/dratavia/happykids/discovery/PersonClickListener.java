/*
 * Opens the personal discovery page of the author of the discovery shown on the detail page, after
 * recording a stats action.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;
import com.dratavia.happykids.stats.StatsRecorder;

class PersonClickListener implements View.OnClickListener {
    final DiscoveryDetailFragment2 fragment;

    PersonClickListener(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    @Override
    public void onClick(View v) {
        StatsRecorder.recordAction(3114);
        Bundle bundle = new Bundle();
        // The author's uid is passed under "person", the same key MentionClickSpan uses.
        bundle.putString("person", fragment.discovery.getUid());
        FragmentContainerActivity.startFragment(fragment.getActivity(), PersonalDiscoveryFragment.class.getName(), bundle);
    }
}
