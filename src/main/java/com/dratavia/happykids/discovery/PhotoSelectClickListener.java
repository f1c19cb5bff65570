/*
 * Handler for the four rows of FriendPlayFragment's photo picker popup. Video opens the recording
 * activity, camera defers the capture launch, and album starts a multiple-pick intent for result.
 * Every branch, including cancel, then dismisses the popup.
 */
package com.dratavia.happykids.discovery;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.microvideo.VideoRecordActivity;
import com.dratavia.happykids.stats.StatsRecorder;

class PhotoSelectClickListener implements View.OnClickListener {
    final FriendPlayFragment mFragment;

    PhotoSelectClickListener(FriendPlayFragment fragment) {
        mFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_ll:
                StatsRecorder.recordAction(3821);
                ActivityLauncher.start(mFragment.getActivity(), VideoRecordActivity.class);
                break;
            case R.id.camera_ll:
                StatsRecorder.recordAction(3822);
                // The camera launch is posted 100 ms later on the current thread's looper, so it
                // runs after the dismiss call at the end of this method.
                new Handler().postDelayed(new CameraLaunchRunnable(this), 100);
                break;
            case R.id.album_ll:
                StatsRecorder.recordAction(3823);
                final Intent intent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
                // Request code 999 is matched in FriendPlayFragment.onActivityResult, which reads
                // the returned "paths" list.
                mFragment.startActivityForResult(intent, 999);
                break;
            case R.id.cancel_ll:
                break;
        }
        mFragment.dismissPhotoDialog();
    }
}
