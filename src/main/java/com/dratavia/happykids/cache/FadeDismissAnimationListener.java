/*
 * Closes the popup only when the fade-out animation finishes, so the window stays visible while
 * its content fades. dismissFadeOut attaches this listener.
 */
package com.dratavia.happykids.cache;

import android.view.animation.Animation;
import android.widget.PopupWindow;

final class FadeDismissAnimationListener implements Animation.AnimationListener {
    final PopupWindow window;

    FadeDismissAnimationListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        window.dismiss();
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
