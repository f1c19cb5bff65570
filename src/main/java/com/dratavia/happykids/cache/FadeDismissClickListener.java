/*
 * Started by a click on the content view that showFadeIn wires up; it begins the fade-out
 * dismissal of that popup.
 */
package com.dratavia.happykids.cache;

import android.view.View;
import android.widget.PopupWindow;

final class FadeDismissClickListener implements View.OnClickListener {
    final PopupWindow window;

    FadeDismissClickListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        PopupAnimator.dismissFadeOut(window);
    }
}
