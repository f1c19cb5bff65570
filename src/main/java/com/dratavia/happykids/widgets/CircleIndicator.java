/*
 * setViewPager reads the adapter's page count once, builds one page circle per page plus the
 * filled circle, and registers a CircleIndicatorPageListener on the pager. scrollIndicatorTo moves
 * the filled circle to a position and offset. onMeasure sizes the row from the circle count,
 * onLayout places the page circles and then the filled one relative to them, and onDraw paints
 * them in the order set by mode. Circles are rebuilt only in setViewPager, so a later change in
 * the adapter's count does not reach this view.
 */
package com.dratavia.happykids.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.dratavia.happykids.widgets.shape.ShapeHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of circles, one per page of a ViewPager, with a filled circle that follows the pager. In
 * SOLO mode the filled circle jumps when a page is selected; in the other modes it slides with the
 * scroll offset. INSIDE draws it under the page circles, OUTSIDE over them.
 */
public class CircleIndicator extends View {
    private ViewPager viewPager;
    private final List<ShapeHolder> tabItems = new ArrayList<ShapeHolder>();
    private ShapeHolder movingItem;

    LayoutMode mode = LayoutMode.OUTSIDE;
    Alignment alignment = Alignment.CENTER;

    private int currentPosition;
    /**
     * Fraction of the way from currentPosition toward the next circle; createMovingItem resets it
     * to 0.
     */
    private float positionOffset;

    private final float radius;
    private final float margin;
    private int normalColor = 0x88FFFFFF;
    private int selectedColor = 0xFFFFFFFF;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Radius and gap are fixed in pixels at construction; at density 2 they are 8 px and 16
        // px.
        float density = getResources().getDisplayMetrics().density;
        radius = 4 * density;
        margin = 8 * density;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        createTabItems();
        createMovingItem();
        // Comes after both create calls, since scrollIndicatorTo positions movingItem against
        // tabItems.
        viewPager.addOnPageChangeListener(new CircleIndicatorPageListener(this));
    }

    private ShapeHolder createCircle(int color) {
        ShapeDrawable drawable = new ShapeDrawable(new OvalShape());
        drawable.getPaint().setColor(color);
        drawable.getPaint().setAntiAlias(true);
        ShapeHolder holder = new ShapeHolder(drawable);
        // Both sides are the diameter, so drawItem's half-size shift centres the oval on the
        // holder's x and y.
        holder.resize2(radius * 2, radius * 2);
        holder.setPaint(drawable.getPaint());
        return holder;
    }

    private void createTabItems() {
        tabItems.clear();
        // With no adapter the row is empty: onMeasure then wants only the padding, and
        // layoutMovingItem returns at once.
        int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            tabItems.add(createCircle(normalColor));
        }
        // The circle count decides the measured width, so a new layout pass is needed.
        requestLayout();
    }

    private void createMovingItem() {
        movingItem = createCircle(selectedColor);
        currentPosition = viewPager.getCurrentItem();
        positionOffset = 0f;
    }

    void scrollIndicatorTo(int position, float offset) {
        currentPosition = position;
        positionOffset = offset;
        // Only the filled circle moves; the page circles keep the places set in the last layout.
        layoutMovingItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = tabItems.size();
        // Example: 3 circles, radius 8, margin 16 give 48 + 32 = 80 px plus horizontal padding;
        // resolveSize lets the parent's spec cap or override this.
        int wantedWidth = (int) (count * radius * 2 + Math.max(0, count - 1) * margin) + getPaddingLeft() + getPaddingRight();
        int wantedHeight = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantedWidth, widthMeasureSpec), resolveSize(wantedHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutTabItems();
        // Must run after layoutTabItems, because it reads the page circles' new positions.
        layoutMovingItem();
    }

    private void layoutTabItems() {
        int count = tabItems.size();
        float rowWidth = count * radius * 2 + Math.max(0, count - 1) * margin;
        float startX;
        switch (alignment) {
            case LEFT:
                startX = getPaddingLeft();
                break;
            case RIGHT:
                startX = getWidth() - getPaddingRight() - rowWidth;
                break;
            default:
                // CENTER ignores padding and centres the row in the full width.
                startX = (getWidth() - rowWidth) / 2;
                break;
        }
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            ShapeHolder item = tabItems.get(i);
            // Each x is a circle's centre: with startX 10, radius 8 and margin 16, circle 2 sits
            // at 10 + 8 + 2*32 = 82.
            item.setX(startX + radius + i * (radius * 2 + margin));
            item.setY(y);
        }
    }

    private void layoutMovingItem() {
        if (movingItem == null || tabItems.isEmpty()) {
            return;
        }
        // Keeps the index inside tabItems when the pager position is past the last circle.
        int position = Math.min(currentPosition, tabItems.size() - 1);
        ShapeHolder item = tabItems.get(position);
        // Offset scales one step of diameter plus margin: 0.5 at a 32 px step puts the circle 16
        // px right of its page circle.
        movingItem.setX(item.getX() + positionOffset * (radius * 2 + margin));
        movingItem.setY(item.getY());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Under INSIDE the filled circle is painted first, so the page circles cover it; any other
        // mode paints it last.
        if (mode == LayoutMode.INSIDE) {
            drawItem(canvas, movingItem);
        }
        for (ShapeHolder item : tabItems) {
            drawItem(canvas, item);
        }
        if (mode != LayoutMode.INSIDE) {
            drawItem(canvas, movingItem);
        }
    }

    private void drawItem(Canvas canvas, ShapeHolder item) {
        // movingItem is null until setViewPager has run.
        if (item == null) {
            return;
        }
        canvas.save();
        // The holder's x and y mark the centre and the shape draws from the origin, so the origin
        // moves to the shape's top-left corner.
        canvas.translate(item.getX() - item.getShapeWidth() / 2, item.getY() - item.getShapeHeight() / 2);
        item.getShape().getShape().draw(canvas, item.getShape().getPaint());
        canvas.restore();
    }
}
