/*
 * TextView that, when notificationSize is non-zero, draws a NotificationBadge just above and to
 * the right of its text. The placement assumes the text is centred in the view. The badge count is
 * refreshed on every draw.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class IndicatorTextView extends TextView {
    private NotificationBadge badge;
    private int notificationSize;
    /**
     * This rectangle is reused on each draw to measure the current text.
     */
    private final Rect textBounds;

    public IndicatorTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.badge = new NotificationBadge(context);
        this.textBounds = new Rect();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.notificationSize != 0) {
            String text = super.getText().toString();
            // The measured text bounds give the text's width and height for placing the badge.
            super.getPaint().getTextBounds(text, 0, text.length(), this.textBounds);
            canvas.save();
            // x is the right edge of centred text. For example, a width of 200 with text 60 wide
            // gives 130. y lifts the badge half its height above the text top.
            canvas.translate(
                    getMeasuredWidth() / 2 + this.textBounds.width() / 2,
                    getMeasuredHeight() / 2 - this.textBounds.height() / 2 - this.badge.getIntrinsicHeight() / 2);
            this.badge.setCount(this.notificationSize);
            this.badge.draw(canvas);
            canvas.restore();
        }
    }

    public void setNotificationSize(int size) {
        this.notificationSize = size;
        // postInvalidate lets the count be changed from any thread.
        postInvalidate();
    }
}
