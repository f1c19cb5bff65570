package com.dratavia.widgets;

import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Wraps {@link android.view.VelocityTracker} and delays its creation to {@link #addMovement(MotionEvent)}.
 */
public class VelocityHelper {
    VelocityTracker tracker;

    /**
     * @param byDx true for the x velocity, false for the y velocity
     */
    public int getVelocity(boolean byDx) {
        // No movement has been added yet, so the velocity reads as 0.
        if (tracker == null)
            return 0;

        // Units of 1000 give pixels per second; the int cast truncates fractions.
        tracker.computeCurrentVelocity(1000);
        return byDx ? (int) tracker.getXVelocity() : (int) tracker.getYVelocity();
    }

    public void clear() {
        if (tracker != null) {
            // Nulling lets the next addMovement obtain a fresh tracker.
            tracker.recycle();
            tracker = null;
        }
    }

    public void addMovement(MotionEvent motionEvent) {
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(motionEvent);
    }
}
