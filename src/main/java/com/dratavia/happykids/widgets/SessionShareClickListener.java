/*
 * Click handler for sharing to a post. It opens the discovery post screen with the captured
 * bundle, then records a stats action only when the share came from source 1. Unlike the WeChat
 * handlers, it does no install check first.
 */
package com.dratavia.happykids.widgets;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.dratavia.happykids.cache.Navigator;
import com.dratavia.happykids.post.PostActivity;
import com.dratavia.happykids.stats.StatsRecorder;

class SessionShareClickListener implements android.view.View.OnClickListener {
    final ShareView shareView;
    final Activity activity;
    final Bundle bundle;

    SessionShareClickListener(ShareView shareView, Activity activity, Bundle bundle) {
        this.shareView = shareView;
        this.activity = activity;
        this.bundle = bundle;
    }

    @Override
    public void onClick(View view) {
        Navigator.startPost(activity, PostActivity.POST_TYPE_DISCOVERY, bundle);

        if (shareView.shareFrom == 1) {
            StatsRecorder.recordAction(2413);
        }
    }
}
