/*
 * Draws the drawable picked by setActive centred at its intrinsic size, and a badge above it
 * whenever the notification size is non-zero. State comes from XML in loadAttributes and later
 * from setActive and setNotificationSize, each of which posts a redraw.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.dratavia.happykids.R;

/**
 * Tab icon with an active and an inactive drawable and an optional notification badge.
 */
public class TabItem extends View {

    private Drawable activeDrawable;
    private Drawable inactiveDrawable;
    private Drawable currentDrawable;
    private boolean active = false;
    private int notificationSize = 0;
    private NotificationBadge notificationBadge;

    private void updateBadge() {
        // -1 builds a fresh badge with the extra arguments true and 4 on every call; any other
        // non-zero size builds a plain badge only if none exists yet.
        if (notificationSize == -1) {
            notificationBadge = new NotificationBadge(getContext(), true, 4);
        }
        if (notificationSize != 0 && notificationBadge == null) {
            notificationBadge = new NotificationBadge(getContext());
        }
        // A size of 0 still updates an existing badge's count, though onDraw then skips drawing
        // it.
        if (notificationBadge != null)
            notificationBadge.setCount(notificationSize);
    }

    public TabItem(Context context) {
        // Null attributes yield the defaults: inactive, size 0.
        super(context, null);
        loadAttributes(context, null);
    }


    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(context, attrs);
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.TabItem);
        // Styleable indexes: 0 active drawable, 1 inactive drawable, 2 active flag, 3 notification
        // size.
        active = a.getBoolean(2, false);
        activeDrawable = a.getDrawable(0);
        inactiveDrawable = a.getDrawable(1);
        notificationSize = a.getInteger(3, 0);
        a.recycle();
        setActive(active);
        updateBadge();
    }

    public int getNotificationSize() {
        return notificationSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int drawableWidth = currentDrawable.getIntrinsicWidth();
        int drawableHeight = currentDrawable.getIntrinsicHeight();
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        // Centres the drawable: a 100 px wide view with a 48 px icon translates by 50 - 24 = 26.
        int translateX = measuredWidth / 2 - drawableWidth / 2;
        int translateY = measuredHeight / 2 - drawableHeight / 2;
        canvas.save();
        canvas.translate(translateX, translateY);
        currentDrawable.setBounds(0, 0, currentDrawable.getIntrinsicWidth(), currentDrawable.getIntrinsicHeight());
        currentDrawable.draw(canvas);
        canvas.restore();
        // updateBadge has created a badge for every non-zero size, so it exists here.
        if (notificationSize != 0) {
            canvas.save();
            // Aligns the badge's right edge with the icon's right edge at the view's top: with the
            // numbers above and a 16 px badge, x = 50 + 24 - 16 = 58.
            translateX = measuredWidth / 2 + drawableWidth / 2 - notificationBadge.getIntrinsicWidth();
            translateY = 0;
            canvas.translate(translateX, translateY);
            notificationBadge.setBounds(0, 0, notificationBadge.getIntrinsicWidth(), notificationBadge.getIntrinsicHeight());
            notificationBadge.draw(canvas);
            canvas.restore();
        }
    }

    public void setActive(boolean active) {
        this.active = active;
        currentDrawable = active ? activeDrawable : inactiveDrawable;
        postInvalidate();

    }

    public void setNotificationSize(int size) {
        this.notificationSize = size;
        updateBadge();
        postInvalidate();
    }

}
