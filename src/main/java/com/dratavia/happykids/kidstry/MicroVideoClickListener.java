/*
 * Plays a micro video when a video area of a list row is clicked. The view's tag must be the
 * MicroVideo set by DiscoveryListAdapter, and its video URL goes under "url" to VideoPlayActivity.
 */
package com.dratavia.happykids.kidstry;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.microvideo.VideoPlayActivity;
import com.dratavia.happykids.pojo.MicroVideo;

class MicroVideoClickListener implements View.OnClickListener {
    final DiscoveryListAdapter adapter;

    MicroVideoClickListener(DiscoveryListAdapter discoveryListAdapter) {
        adapter = discoveryListAdapter;
    }

    @Override
    public void onClick(View v) {
        MicroVideo video = (MicroVideo) v.getTag();
        Bundle bundle = new Bundle();
        bundle.putString("url", video.getVideo());
        ActivityLauncher.start(adapter.fragment.getActivity(), VideoPlayActivity.class, bundle);
    }
}
