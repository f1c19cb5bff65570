/*
 * Draws its drawable itself instead of through ImageView's scale type. The image is sized to the
 * view width times an extra zoom factor, centred horizontally and aligned to the bottom edge, so
 * any excess is cut off at the top and sides.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 兼容非CENTER_CROP模式的底边对齐，靠近中心点的图片显示
 */
public class BottomAlignImageView extends ImageView {

    private float scale = 1F;
    /**
     * Ratio of view width to image width; it stays 0 until the first draw with a drawable computes
     * it, and that value is then kept for later draws.
     */
    private float fitScale = 0f;
    Rect bounds = new Rect();
    /**
     * This holds the drawable last read from the view; it is read again at each draw, so an
     * image set later is picked up.
     */
    private Drawable drawable = getDrawable();

    public BottomAlignImageView(Context context) {
        this(context, null);
    }

    public BottomAlignImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomAlignImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        drawable = getDrawable();
        if (drawable == null) return;
        int w = getWidth();
        int h = getHeight();
        if(fitScale == 0f){
            fitScale = (float)w / (float)drawable.getIntrinsicWidth();
        }
        int realWidth = (int)(drawable.getIntrinsicWidth() * scale * fitScale);
        int realHeight = (int)(drawable.getIntrinsicHeight() * scale * fitScale);
        // Centres the image horizontally. The subtraction binds before the shift, so w=400 and
        // realWidth=600 give left=-100 and right=500.
        bounds.left = -(realWidth - w >> 1);
        bounds.right = realWidth + bounds.left;
        //top值可能为负值，此时图片上边会被截掉。
        bounds.top = h - realHeight;
        // The bottom edge therefore always equals the view height.
        bounds.bottom = bounds.top + realHeight;
        drawable.setBounds(bounds);
        drawable.draw(canvas);
    }

    /**
     * 只能放大，若必须等比缩小，除了子类改写onDraw，可能也要改XML布局
     * */
    public void setImageScale(float scale) {
        // Values below 1 are ignored; postInvalidate lets this be called off the UI thread.
        if (scale < 1f) return;
        this.scale = scale;
        postInvalidate();
    }
}
