/*
 * Runnable that fades the play screen's tvExit view from fully transparent to fully opaque over
 * 500 ms at a constant rate.
 */
package com.dratavia.happykids.microvideo;

import android.animation.ObjectAnimator;
import android.view.animation.LinearInterpolator;

class ExitButtonFadeIn implements Runnable {
    final VideoPlayActivity activity;
    ExitButtonFadeIn(VideoPlayActivity activity) { this.activity = activity; }

    @Override
    public void run() {
        // ObjectAnimator resolves the "alpha" name to the view's alpha setter and steps it from 0
        // to 1.
        ObjectAnimator anim = ObjectAnimator.ofFloat(activity.tvExit, "alpha", new float[]{0.0f, 1.0f}).setDuration(500L);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
    }
}
