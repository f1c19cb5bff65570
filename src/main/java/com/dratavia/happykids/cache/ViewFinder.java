package com.dratavia.happykids.cache;

import android.app.Activity;
import android.view.View;

/**
 * ViewFinder
 * findViewById made easy
 */
public class ViewFinder {

    /**
     * @param activity
     *         the activity which contain target  view
     * @param id
     *         resource id
     * @param <T>
     *         target view type
     *
     * @return target view
     */
    public static <T extends View> T findView(Activity activity, int id) {
        // Returns null for a null activity or an id of zero or less; the cast is unchecked, so a
        // wrong T fails only where the caller uses the result.
        return id > 0 && activity != null ? (T) activity.findViewById(id) : null;
    }

    public static <T extends View> T findView(View v, int id) {
        return id > 0 && v != null ? (T) v.findViewById(id) : null;
    }

}
