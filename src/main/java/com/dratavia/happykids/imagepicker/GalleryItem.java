/*
 * LinearLayout used as a gallery grid cell that always measures itself square. Because it passes
 * the width spec for both dimensions, a cell given 240 px of width is also 240 px tall.
 */
package com.dratavia.happykids.imagepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class GalleryItem extends LinearLayout {
    public GalleryItem(Context context) {
        super(context);
    }

    public GalleryItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GalleryItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Square item: height follows the width spec
    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
