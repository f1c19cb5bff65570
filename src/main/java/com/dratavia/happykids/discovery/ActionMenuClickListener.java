/*
 * Handles taps on the photo menu of a DiscoveryDetailFragment: the video, camera and album items
 * start video recording, the camera or a multi-picker, and for any tapped view the fragment's
 * photo dialog is then dismissed.
 */
package com.dratavia.happykids.discovery;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.microvideo.VideoRecordActivity;

class ActionMenuClickListener implements View.OnClickListener {
    final DiscoveryDetailFragment fragment;

    ActionMenuClickListener(DiscoveryDetailFragment discoveryFragment) {
        this.fragment = discoveryFragment;
    }

    public void onClick(View view) {
        Bundle bundle;
        switch (view.getId()) {
            case R.id.video_ll:
                bundle = new Bundle();
                // The fragment's discussionId reaches VideoRecordActivity under "discussion_id".
                bundle.putString("discussion_id", this.fragment.discussionId);
                ActivityLauncher.start(fragment.getActivity(), VideoRecordActivity.class, bundle);
                break;
            case R.id.camera_ll:
            // The camera opens 100 ms later on the calling thread's looper, so the dismissal below
            // has already run by then.
            new Handler().postDelayed(new CameraOpenRunnable(this), 100);
                break;
            case R.id.album_ll:
                Intent intent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
                // The picker's result returns to the fragment with request code 999.
                fragment.startActivityForResult(intent, 999);
                break;
        }
        fragment.dismissPhotoDialog();
    }
}
