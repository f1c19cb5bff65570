/*
 * Wraps a ShapeDrawable with a position, a scale and a paint; x and y start at 0 and scale at 1.
 * Size is read and changed on the drawable's underlying Shape, while the position is only stored
 * here.
 */
package com.dratavia.happykids.widgets.shape;

import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;

public class ShapeHolder
{
    private ShapeDrawable shape;
    private float x = 0, y = 0;
    private float scale = 1f;
    private Paint paint;

    public ShapeHolder(ShapeDrawable shape) {
        this.shape = shape;
    }

    public float getX()
    {
        return x;
    }

    public void setX(float x)
    {
        this.x = x;
    }

    /**
     * Resizes the underlying Shape, not the drawable's bounds; getShapeWidth and getShapeHeight
     * then return w and h.
     */
    public void resize2(float w, float h)
    {
        shape.getShape().resize(w, h);
    }

    public void setPaint(Paint paint)
    {
        this.paint = paint;
    }

    public float getY()
    {
        return y;
    }

    public void setY(float y)
    {
        this.y = y;
    }

    public ShapeDrawable getShape()
    {
        return shape;
    }

    public float getShapeWidth()
    {
        return shape.getShape().getWidth();
    }

    public float getShapeHeight()
    {
        return shape.getShape().getHeight();
    }
}
