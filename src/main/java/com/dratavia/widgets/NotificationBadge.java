package com.dratavia.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

/**
 * Red badge drawn at its bounds' top-left corner: a dot, or a circle holding a count. A count of -1
 * shows the dot, 0 shows nothing, and counts above 99 show "99+".
 */
public class NotificationBadge extends Drawable {

    private static final float DEFAULT_RADIUS_DP = 8;
    private static final float TEXT_SIZE_SP = 10;

    private final boolean dot;
    private final float radius;
    private int count;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect textBounds = new Rect();

    /**
     * A count badge; it shows nothing until setCount is called with a non-zero count.
     */
    public NotificationBadge(Context context) {
        this(context, false, DEFAULT_RADIUS_DP);
    }

    /**
     * @param dot    true for a plain dot, shown whatever the count
     * @param radius radius in dp
     */
    public NotificationBadge(Context context, boolean dot, float radius) {
        this.dot = dot;
        this.radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                context.getResources().getDisplayMetrics());
        paint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()));
    }

    public void setCount(int count) {
        this.count = count;
        invalidateSelf();
    }

    public int getCount() {
        return count;
    }

    private boolean isDot() {
        return dot || count == -1;
    }

    private String getText() {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!dot && count == 0) {
            return;
        }
        Rect b = getBounds();
        float cy = b.top + radius;
        if (isDot()) {
            canvas.drawCircle(b.left + radius, cy, radius, paint);
            return;
        }
        // Wider counts get a pill: two half circles joined by a rectangle.
        int width = getIntrinsicWidth();
        canvas.drawCircle(b.left + radius, cy, radius, paint);
        canvas.drawCircle(b.left + width - radius, cy, radius, paint);
        canvas.drawRect(b.left + radius, b.top, b.left + width - radius, b.top + 2 * radius, paint);
        String text = getText();
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        canvas.drawText(text, b.left + width / 2f, cy + textBounds.height() / 2f, textPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        if (isDot()) {
            return (int) (2 * radius);
        }
        String text = getText();
        int textWidth = (int) textPaint.measureText(text);
        return (int) Math.max(2 * radius, textWidth + radius);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (2 * radius);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
