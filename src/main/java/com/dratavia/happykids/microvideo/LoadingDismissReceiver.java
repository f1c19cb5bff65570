/*
 * Broadcast receiver that, on each broadcast it is registered for, starts local video playback on
 * the play activity and then closes that activity's progress dialog.
 */
package com.dratavia.happykids.microvideo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoadingDismissReceiver extends BroadcastReceiver {
    final VideoPlayActivity activity;

    LoadingDismissReceiver(VideoPlayActivity activity) { this.activity = activity; }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Playback is started before the dialog is dismissed.
        activity.playLocalVideo();
        activity.progressDialog.dismiss();
    }
}
