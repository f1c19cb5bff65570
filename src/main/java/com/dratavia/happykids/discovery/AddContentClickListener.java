/*
 * Handles taps in an add-content popup owned by a TopTabFragment. The video entry launches
 * VideoRecordActivity, and the album entry starts a multiple-pick activity for a result with
 * request code 999. Every tap, matched or not, then dismisses the popup.
 */
package com.dratavia.happykids.discovery;

import android.content.Intent;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.ActivityLauncher;
import com.dratavia.happykids.microvideo.VideoRecordActivity;

class AddContentClickListener implements View.OnClickListener {

    final TopTabFragment fragment;

    AddContentClickListener(TopTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.video_ll:
                ActivityLauncher.startActivity(fragment.getActivity(), VideoRecordActivity.class);
                break;
            case R.id.album_ll:
                Intent intent = new Intent("com.dratavia.ACTION_MULTIPLE_PICK");
                fragment.startActivityForResult(intent, 999);
                break;
        }

        // This runs after the switch, so taps on any other view also close the popup.
        fragment.dismissPopup();
    }

}
