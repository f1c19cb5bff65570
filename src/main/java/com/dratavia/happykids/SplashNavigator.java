/*
 * Splash runnable that sets SplashActivity.launched and opens the login guide when no user is
 * logged in, otherwise MainActivity. It then closes the splash screen with a fade.
 */
package com.dratavia.happykids;

import android.content.Intent;

import com.dratavia.happykids.login.LoginGuideActivity;

class SplashNavigator implements Runnable {
    final SplashActivity activity;

    SplashNavigator(final SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SplashActivity.launched = true;

        Intent intent;

        if (!HappyKidsApp.isLoggedIn()) {
            intent = new Intent(this.activity, LoginGuideActivity.class);
        } else {
            intent = new Intent(this.activity, MainActivity.class);
        }

        this.activity.startActivity(intent);
        this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        // Finishing removes the splash screen from the back stack, so Back does not return to it.
        this.activity.finish();
    }
}
