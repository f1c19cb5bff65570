package com.dratavia.happykids.cache;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the activities that register themselves, so that leaving the app can close them all and end
 * the process.
 */
public class AppManager {

    private static AppManager instance;

    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(new WeakReference<Activity>(activity));
    }

    /**
     * Finishes every registered activity that is still open and forgets them all.
     */
    public void finishAllActivities() {
        for (WeakReference<Activity> ref : new ArrayList<WeakReference<Activity>>(activities)) {
            Activity activity = ref.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }

    public void clearStack() {
        finishAllActivities();
    }

    /**
     * Ends the app's process once its activities are closed.
     */
    public void exitApp(Context context) {
        finishAllActivities();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
