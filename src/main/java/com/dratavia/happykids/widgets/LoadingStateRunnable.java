/*
 * Deferred start of the loading animation. When run, it shows and animates the loading image only
 * if the view is still in state 1, so a state change before it runs means it does nothing.
 */
package com.dratavia.happykids.widgets;

import android.view.View;
import android.view.animation.Animation;

class LoadingStateRunnable implements Runnable {
    final LoadingView loadingView;
    final Animation animation;

    LoadingStateRunnable(LoadingView loadingView, Animation animation) {
        this.loadingView = loadingView;
        this.animation = animation;
    }

    @Override
    public void run() {
        if (loadingView.loadingState == 1) {
            loadingView.loadingImage.setVisibility(View.VISIBLE);
            loadingView.loadingImage.startAnimation(animation);
        }
    }
}
