/*
 * Toggles the profile description between collapsed and expanded on tap. It measures the full text
 * height and the arrow height once, then compares the text's current height with the full height.
 * That comparison picks a direction, and the fragment's animated expand or collapse steps do the
 * rest.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

class DescExpandClickListener implements View.OnClickListener {
    final DescLayoutListener parent;

    DescExpandClickListener(DescLayoutListener owner) {
        parent = owner;
    }

    @Override
    public void onClick(View v) {
        // Zero means "not yet measured". Measuring at the current width exactly with an unbounded
        // height gives the height of every line of text.
        if (parent.fragment.descFullHeight == 0) {
            parent.fragment.descText.measure(View.MeasureSpec.makeMeasureSpec(parent.fragment.descText.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            parent.fragment.descFullHeight = parent.fragment.descText.getMeasuredHeight();
            parent.fragment.arrowView.measure(View.MeasureSpec.makeMeasureSpec(parent.fragment.descText.getMeasuredWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            parent.fragment.arrowHeight = parent.fragment.arrowView.getMeasuredHeight();
        }
        // Equal heights mean the text is already fully open, so the tap collapses it.
        if (parent.fragment.descFullHeight == parent.fragment.descText.getHeight()) {
            parent.fragment.startHeaderCollapse();
        } else {
            parent.fragment.startHeaderExpand();
        }
    }
}
