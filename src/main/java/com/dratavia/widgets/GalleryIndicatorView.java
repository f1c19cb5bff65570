/*
 * Draws a horizontal row of dots, with the dot at index current in the enabled colour and the rest
 * in the disabled colour. onMeasure computes the row's total size from count, dot size and
 * spacing. onDraw centres that block in the view. Because of this, changing count needs a new
 * layout pass, while changing current needs only a redraw.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.UiHelper;

public class GalleryIndicatorView extends View {
    private int count;
    private int current;
    private int dotSize;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int spacing;
    private int totalHeight;
    private int totalWidth;

    public GalleryIndicatorView(Context context) {
        this(context, null, 0);
    }

    public GalleryIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GalleryIndicatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.paint.setStyle(Paint.Style.FILL);
        this.dotSize = UiHelper.dpToPx(context, 4.0F);
        this.spacing = UiHelper.dpToPx(context, 4.0F);
        // With these defaults, five dots show and the second (index 1) is highlighted.
        this.count = 5;
        this.current = 1;
    }

    @Override
    protected void onDraw(Canvas paramCanvas) {
        super.onDraw(paramCanvas);
        paramCanvas.save();
        // This centres the row. For example, a measured width of 100 and a totalWidth of 72 shift
        // it right by 14.
        paramCanvas.translate(
                (getMeasuredWidth() - this.totalWidth) / 2,
                (getMeasuredHeight() - this.totalHeight) / 2);
        for (int i = 0; i < this.count; i++) {
            // current is compared with the 0-based loop index, so setCurrent(0) highlights the
            // first dot.
            if (this.current == i)
                this.paint.setColor(getResources().getColor(R.color.indicator_enable_color));
            else
                this.paint.setColor(getResources().getColor(R.color.indicator_disable_color));
            // Centres are spaced dot plus spacing apart. With 8-pixel dots and spacing, the x
            // values are 4, 20, 36 and so on.
            paramCanvas.drawCircle(
                    this.dotSize / 2 + (this.dotSize + this.spacing) * i,
                    this.dotSize / 2,
                    this.dotSize / 2,
                    this.paint);
        }
        paramCanvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // The row width is count dots plus count-1 gaps. With 5 dots of 8 pixels and 8-pixel gaps,
        // that is 40 + 32 = 72.
        this.totalWidth = (this.count * this.dotSize + (-1 + this.count)
                * this.spacing);
        this.totalHeight = this.dotSize;

        // Only EXACTLY uses the parent's size. AT_MOST and UNSPECIFIED take the content size, even
        // when it exceeds an AT_MOST limit.
        int width = widthMode == MeasureSpec.EXACTLY ? widthSize
                : this.totalWidth;
        int height = heightMode == MeasureSpec.EXACTLY ? heightSize
                : this.totalHeight;
        setMeasuredDimension(width, height);
    }

    public void setCount(int paramInt) {
        this.count = paramInt;
        // Shown only for two or more dots. Relayout is needed since the
        // width depends on the count.
        setVisibility(paramInt > 1 ? View.VISIBLE : View.GONE);
        requestLayout();
    }

    public void setCurrent(int paramInt) {
        this.current = paramInt;
        // postInvalidate may be called from any thread. No relayout is needed because the size
        // does not depend on current.
        postInvalidate();
    }
}
