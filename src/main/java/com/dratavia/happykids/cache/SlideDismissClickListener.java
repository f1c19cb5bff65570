/*
 * Started by a click on the content view that showSlideUp wires up; it begins the slide-down
 * dismissal of that popup.
 */
package com.dratavia.happykids.cache;

import android.view.View;
import android.widget.PopupWindow;

final class SlideDismissClickListener implements View.OnClickListener {
    final PopupWindow window;

    SlideDismissClickListener(PopupWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        PopupAnimator.dismissSlideDown(window);
    }
}
