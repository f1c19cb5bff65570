/*
 * Image view used for full-screen display. On construction it requests focus, sets a dark,
 * slightly translucent background and scales the image to fit inside the view while keeping its
 * aspect ratio.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.drawable.ScalingUtils;

public class FullPTDraweeView extends PTDraweeView {
    private static final String TAG = FullPTDraweeView.class.getSimpleName();

    public FullPTDraweeView(Context context) {
        this(context, null);
    }

    public FullPTDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public void setup() {
        requestFocus();
        // An alpha of 0xEE leaves the near-black background slightly see-through.
        setBackgroundColor(0xEE111111);
        getHierarchy().setActualImageScaleType(
                ScalingUtils.ScaleType.FIT_CENTER);
    }
}
