/*
 * Static helpers that show short toasts through HappyKidsApp's application instance, so callers
 * need no Context.
 */
package com.dratavia.widgets;

import android.widget.Toast;

import com.dratavia.happykids.HappyKidsApp;

public class PTToast {

    public static void show(int resId) {
        Toast.makeText(HappyKidsApp.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }

    public static void show(CharSequence text) {
        Toast.makeText(HappyKidsApp.getInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
