/*
 * Dialog button listener that quits the app: it clears the activity stack kept by AppManager, then
 * asks AppManager to exit using the application context.
 */
package com.dratavia.happykids.login;

import android.content.DialogInterface;

import com.dratavia.happykids.cache.AppManager;

class ClearSessionClickListener implements DialogInterface.OnClickListener {
    final LoginGuideActivity activity;

    ClearSessionClickListener(LoginGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppManager.getInstance().clearStack();
        AppManager.getInstance().exitApp(activity.getApplicationContext());
    }
}
