/*
 * Runs once after the description text is laid out, to decide whether the text can expand. A
 * single line gets bottom padding and no arrow; more lines show the arrow and make the description
 * area tappable through DescExpandClickListener.
 */
package com.dratavia.happykids.discovery;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class DescLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PersonalDiscoveryFragment fragment;

    DescLayoutListener(PersonalDiscoveryFragment owner) {
        fragment = owner;
    }

    @Override
    public void onGlobalLayout() {
        if (fragment.descText.getLineCount() == 1) {
            // Ten scaled units, e.g. 20 px at scaledDensity 2.
            fragment.descText.setPadding(0, 0, 0, (int) (10 * fragment.displayMetrics.scaledDensity));
            fragment.arrowView.setVisibility(View.GONE);
        } else {
            fragment.descText.setPadding(0, 0, 0, 0);
            fragment.arrowView.setVisibility(View.VISIBLE);
            fragment.descArea.setOnClickListener(new DescExpandClickListener(this));
        }
        // Removing itself makes each registration a one-shot check; below API 16 the older method
        // name is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            fragment.descText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        } else {
            fragment.descText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
