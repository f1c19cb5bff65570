/*
 * Drives a CircleIndicator from ViewPager page events, using the indicator's mode to decide which
 * of two callbacks moves it.
 */
package com.dratavia.happykids.widgets;

import android.support.v4.view.ViewPager;

class CircleIndicatorPageListener extends ViewPager.SimpleOnPageChangeListener {
    final CircleIndicator indicator;

    CircleIndicatorPageListener(CircleIndicator indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        // SOLO mode jumps straight to the selected page with a zero offset; every other mode
        // follows the scroll offset in onPageScrolled instead.
        if(indicator.mode == LayoutMode.SOLO){
            indicator.scrollIndicatorTo(i, 0.0f);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
        super.onPageScrolled(i, v, i2);
        if(indicator.mode != LayoutMode.SOLO){
            indicator.scrollIndicatorTo(i, v);
        }
    }
}
