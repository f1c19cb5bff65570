/*
 * Plays the detail page's video from its preview by starting VideoPlayActivity with the video
 * address under "url".
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.microvideo.VideoPlayActivity;

class VideoPreviewClickListener implements View.OnClickListener {

    final DiscoveryDetailFragment2 fragment;

    VideoPreviewClickListener(DiscoveryDetailFragment2 discoveryDetailFragment2) {
        this.fragment = discoveryDetailFragment2;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // Needs a loaded discovery that has a video, because getVideo() is read without a null
        // check.
        bundle.putString("url", fragment.discovery.getVideo().getVideo());
        ActivityLauncher.startActivity(fragment.getActivity(), VideoPlayActivity.class, bundle);
    }
}
