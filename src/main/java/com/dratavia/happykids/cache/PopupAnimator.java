/*
 * Builds full-screen popup windows and shows or hides their content with a slide or fade
 * animation. A show method starts the enter animation and makes a click on the content view
 * trigger the matching dismiss. It then shows the window at the bottom. A dismiss method runs the
 * reverse animation and leaves the actual dismiss() to an animation listener that fires when the
 * animation ends. showSlideUp pairs with dismissSlideDown, and showFadeIn pairs with
 * dismissFadeOut.
 */
package com.dratavia.happykids.cache;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;

public class PopupAnimator {

    public static PopupWindow createPopupWindow(Activity activity, View view) {
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(false);
        // A translucent black ARGB color fills the full-screen window behind the content.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        popupWindow.setFocusable(true);
        return popupWindow;
    }

    public static void showSlideUp(PopupWindow popupWindow) {
        View popupView = popupWindow.getContentView();
        // The content is measured with unspecified specs before it is shown, so it has no layout
        // yet. The resulting natural height lets the slide start with the view fully below its
        // final position.
        popupView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int height = popupView.getMeasuredHeight();
        TranslateAnimation animation = new TranslateAnimation(0, 0, height, 0);
        animation.setDuration(200);
        // Fill-after keeps the view at its end position instead of snapping back when the 200 ms
        // animation ends.
        animation.setFillAfter(true);
        popupView.startAnimation(animation);
        popupView.setOnClickListener(new SlideDismissClickListener(popupWindow));
        popupWindow.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    public static void dismissSlideDown(PopupWindow popup) {
        if (popup != null) {
            View view = popup.getContentView();
            // At dismissal the view is already laid out, so getHeight gives the exact distance to
            // slide it off-screen.
            TranslateAnimation animation = new TranslateAnimation(0, 0, 0, view.getHeight());
            animation.setDuration(200);
            animation.setFillAfter(true);
            animation.setAnimationListener(new SlideDismissAnimationListener(popup));
            view.startAnimation(animation);
        }
    }


    public static void showFadeIn(PopupWindow window) {
        View popupView = window.getContentView();
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(500);
        animation.setFillAfter(true);
        popupView.startAnimation(animation);
        popupView.setOnClickListener(new FadeDismissClickListener(window));
        window.showAtLocation(popupView, Gravity.BOTTOM, 0, 0);
    }

    public static void dismissFadeOut(PopupWindow popup) {
        if (popup != null) {
            View popupView = popup.getContentView();
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);
            animation.setFillAfter(true);
            // The window closes only after the 500 ms fade ends. Calling dismiss right away would
            // cut the animation short.
            animation.setAnimationListener(new FadeDismissAnimationListener(popup));
            popupView.startAnimation(animation);
        }
    }
}
