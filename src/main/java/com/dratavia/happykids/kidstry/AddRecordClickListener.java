/*
 * Handles the three choices of the add-record popup on the try detail screen: record a video, take
 * a photo or pick from the album. After any tap, whatever its id, the popup is closed.
 */
package com.dratavia.happykids.kidstry;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.microvideo.VideoRecordActivity;
import com.dratavia.happykids.cache.ActivityLauncher;

class AddRecordClickListener implements View.OnClickListener {
    final KidsTryDetailActivity activity;

    AddRecordClickListener(KidsTryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.video_ll:
                Bundle bundle = new Bundle();

                // The video screen gets the loaded detail's product id and title plus the trial
                // id, so mTryDetail must already be loaded when this runs.
                bundle.putString("dis_id", activity.mTryDetail.getProduct_id());
                bundle.putString("dis_title", activity.mTryDetail.getProduct_title());
                bundle.putString("trial_id", activity.trial_id);
                ActivityLauncher.launch(activity, VideoRecordActivity.class, bundle);
                break;
            case R.id.camera_ll:
                // The camera is posted to this thread's handler 100 ms later, so the popup
                // dismissal at the end of onClick runs before the camera opens.
                new Handler().postDelayed(new OpenCameraRunnable(this), 100);
                break;
            case R.id.album_ll:
                Intent picIntent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
                // The picked images come back to the activity's onActivityResult under request
                // code 999.
                activity.startActivityForResult(picIntent, 999);
                break;
        }
        activity.dismissPhotoSelectPopup();
    }
}
