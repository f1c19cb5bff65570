/*
 * Starts an activity of the app from another activity with an explicit Intent, optionally carrying
 * a Bundle of extras; every overload ends in the three-argument start.
 */
package com.dratavia.happykids.cache;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens an activity of the app, with the given extras (may be null).
 */
public class ActivityLauncher {

    public static void start(Activity activity, Class<?> target, Bundle extras) {
        Intent intent = new Intent(activity, target);
        // The two-argument overloads pass null here, so their Intents carry no extras.
        if (extras != null) {
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }

    public static void start(Activity activity, Class<?> target) {
        start(activity, target, null);
    }

    /**
     * launch and startActivity are other names for start, with the same arguments and the same
     * result.
     */
    public static void launch(Activity activity, Class<?> target, Bundle extras) {
        start(activity, target, extras);
    }

    public static void launch(Activity activity, Class<?> target) {
        start(activity, target, null);
    }

    public static void startActivity(Activity activity, Class<?> target, Bundle extras) {
        start(activity, target, extras);
    }

    public static void startActivity(Activity activity, Class<?> target) {
        start(activity, target, null);
    }
}
