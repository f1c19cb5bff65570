/*
 * A LinearLayout whose three constructors each call init, which installs a generic motion listener
 * that reports every generic motion event as unhandled, leaving it to the view's normal dispatch.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class CustomLinerlayout extends LinearLayout {

    public CustomLinerlayout(Context context) {
        super(context);
        init();
    }

    public CustomLinerlayout(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public CustomLinerlayout(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    void init() {
        setOnGenericMotionListener(new OnGenericMotionListener() {

            @Override
            public boolean onGenericMotion(View v, MotionEvent event) {
                // Returning false means the event is not consumed here, so a listener installed
                // this way changes no behaviour.
                return false;
            }
        });
    }

}
