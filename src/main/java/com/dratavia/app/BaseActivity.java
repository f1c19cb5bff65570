package com.dratavia.app;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

/**
 * Base of the app's activities. Counts the activities that are in the foreground, so that a
 * receiver can tell whether the app is being shown.
 */
public class BaseActivity extends FragmentActivity {

    /**
     * Number of activities between onResume and onPause; greater than 0 while the app is shown.
     */
    public static int nActiveCount = 0;

    /**
     * The activity itself, for callers that need it as a Context or an Activity.
     */
    public Activity getContext() {
        return this;
    }

    /**
     * Called when Back is pressed; returning true consumes it, false lets the activity close as usual.
     */
    protected boolean onBackKeyPressed() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (!onBackKeyPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        nActiveCount++;
    }

    @Override
    protected void onPause() {
        super.onPause();
        nActiveCount--;
    }
}
