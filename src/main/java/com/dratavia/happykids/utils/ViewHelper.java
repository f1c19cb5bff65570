/*
 * Generic findViewById wrappers that cast the result to the caller's expected view type and return
 * null instead of looking up when the id is not positive or the container is null.
 */
package com.dratavia.happykids.utils;

import android.app.Activity;
import android.view.View;

public class ViewHelper {

    /**
     * 针对activity 的 findViewById
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T queryViewById(Activity activity, int viewId) {
        // The cast is unchecked here; a wrong type fails at the caller's assignment.
        return viewId > 0 && activity != null ? (T) activity.findViewById(viewId) : null;
    }


    /**
     * 针对 view 的 findViewById
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T queryViewById(View root, int viewId) {
        return viewId > 0 && root != null ? (T) root.findViewById(viewId) : null;
    }

}
