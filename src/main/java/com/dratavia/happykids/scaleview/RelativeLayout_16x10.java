/*
 * A RelativeLayout whose height is always derived from its width in a 16:10 ratio, whatever height
 * its parent offers.
 */
package com.dratavia.happykids.scaleview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class RelativeLayout_16x10 extends RelativeLayout {

    public RelativeLayout_16x10(Context context) {
        super(context);
    }

    public RelativeLayout_16x10(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));

        // The width found above fixes the height. A width of 800 gives an exact height of 500,
        // with integer division dropping any fraction before super measures the children.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() * 10 / 16, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
