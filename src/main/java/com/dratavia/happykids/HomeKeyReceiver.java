/*
 * Listens for the system's close-dialogs broadcast and reports a Home key press to MainActivity,
 * but only while at least one BaseActivity is active. The "reason" extra tells the cases apart.
 */
package com.dratavia.happykids;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.dratavia.app.BaseActivity;

/**
 * 监听Home键事件
 */
class HomeKeyReceiver extends BroadcastReceiver {
    final MainActivity activity;
    String homeKey = "homekey";
    String recentAppsKey = "recentapps";
    String reasonKey = "reason";

    HomeKeyReceiver(final MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(this.reasonKey);
            // The activity is notified only when the reason is "homekey" and
            // BaseActivity.nActiveCount is above zero. A "recentapps" reason is matched but causes
            // no action.
            if (BaseActivity.nActiveCount > 0 && TextUtils.equals(reason, this.homeKey)) {
                this.activity.onHomeKeyPressed();
            } else if (TextUtils.equals(reason, this.recentAppsKey)) {
            }
        }
    }
}
