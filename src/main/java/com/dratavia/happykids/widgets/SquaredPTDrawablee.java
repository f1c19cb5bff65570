/*
 * An image view that measures itself as a square as wide as the available width and ignores the
 * height spec; a 300px width gives 300x300.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.util.AttributeSet;

import com.dratavia.widgets.PTDraweeView;

public class SquaredPTDrawablee extends PTDraweeView{
    public SquaredPTDrawablee(Context context) {
        super(context);
    }

    public SquaredPTDrawablee(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }
}
