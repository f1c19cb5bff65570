/*
 * Handles the confirm button of the clear-cache dialog by finishing every tracked activity and
 * then exiting the app.
 */
package com.dratavia.happykids;

import android.content.DialogInterface;

import com.dratavia.happykids.cache.AppManager;

class CacheClearListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    CacheClearListener(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppManager.getInstance().finishAllActivities();
        // The application context is used because the activity itself has just been finished.
        AppManager.getInstance().exitApp(this.activity.getApplicationContext());
    }
}
