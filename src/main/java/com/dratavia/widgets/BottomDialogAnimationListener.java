/*
 * Closes the dialog's popup window once the slide-out animation started by BottomDialog.dismiss
 * ends, so the window goes away only after its content has moved off screen.
 */
package com.dratavia.widgets;

import android.view.animation.Animation;

class BottomDialogAnimationListener implements Animation.AnimationListener {
    final BottomDialog dialog;

    BottomDialogAnimationListener(BottomDialog bottomDialog) {
        dialog = bottomDialog;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        dialog.popupWindow.dismiss();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
