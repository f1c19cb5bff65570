/*
 * A ViewPager whose onInterceptTouchEvent always returns false, so it never takes a gesture away
 * from a child that is handling it.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class UnScrollableViewPager extends ViewPager {

    public UnScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }
}
