/*
 * ViewGroup that places its children in fixed-size cells, with a set number of columns. Cell size,
 * spacing and column count come from styled attributes. The group is visible only while it has
 * children. onMeasure sizes the group from the child count, and onLayout fills cells left to
 * right, wrapping after each full row. onTouchEvent maps a tap to a cell index and opens
 * FullImageActivity with every child's image URI and that index. Every child must be a
 * PTDraweeView, because getImages casts each one.
 */
package com.dratavia.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.FullImageActivity;
import com.dratavia.happykids.R;

import java.util.ArrayList;

public class GridGallery extends ViewGroup implements ViewGroup.OnHierarchyChangeListener {

    private int columns;
    private int horizontalSpacing;
    private int verticalSpacing;
    private int itemWidth;
    private int itemHeight;

    public GridGallery(Context context) {
        this(context, null, 0);
    }

    public GridGallery(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GridGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // This default is overwritten by the attribute read below, which also falls back to 3.
        this.columns = 3;

        // Attributes are read by position within the styleable: 0 is item width, 1 item height, 2
        // horizontal spacing, 3 vertical spacing and 4 columns. Sizes that are missing default to
        // 0.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GridGallery);
        this.itemWidth = a.getDimensionPixelSize(0, 0);
        this.itemHeight = a.getDimensionPixelSize(1, 0);
        this.verticalSpacing = a.getDimensionPixelSize(3, 0);
        this.horizontalSpacing = a.getDimensionPixelSize(2, 0);
        this.columns = a.getInteger(4, 3);
        a.recycle();

        // The group stays hidden until the first child is added.
        setVisibility(View.GONE);
        setOnHierarchyChangeListener(this);
    }

    private ArrayList<Uri> getImages() {
        ArrayList images = new ArrayList();
        for (int i = 0; i < getChildCount(); i++) {
            images.add(((PTDraweeView) getChildAt(i)).getImageURI());
        }
        return images;
    }

    protected void openImageAt(int i) {
        // Positions outside the current image list are ignored.
        if ((i >= 0) && (i < getImages().size())) {
            Intent intent = new Intent(getContext(), FullImageActivity.class);
            // The full URI list and the tapped index are passed, so the viewer can page from the
            // tapped image.
            intent.putExtra("uri", getImages());
            intent.putExtra("index", i);
            getContext().startActivity(intent);
            ((Activity) getContext()).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    public int getHorizontalSpacing() {
        return this.horizontalSpacing;
    }

    public int getVerticalSpacing() {
        return this.verticalSpacing;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        // The grid is shown only while it has children.
        setVisibility(0 < getChildCount() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        setVisibility(0 < getChildCount() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onInterceptHoverEvent(MotionEvent event) {
        // Hover events are never intercepted, so they reach the children.
        return false;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            // Here row is the horizontal cell index (i % columns) and col is the vertical one (i /
            // columns). With 3 columns, child 4 gets row 1 and col 1. With itemWidth 100 and
            // spacing 10, its left edge is 110.
            int row = i % this.columns;
            int col = i / this.columns;
            getChildAt(i).layout(row * (this.itemWidth + this.horizontalSpacing), col * (this.itemHeight + this.verticalSpacing),
                    row * (this.itemWidth + this.horizontalSpacing) + this.itemWidth, col * (this.itemHeight + this.verticalSpacing) + this.itemHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size that super.onMeasure records is replaced by setMeasuredDimension below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int totalCount = getChildCount();
        // With 5 children and 3 columns, this gives 3 columns and 1 + 4/3 = 2 rows, so the width
        // is 3 items plus 2 gaps. With no children, the size is 0 by 0.
        int columnCount = totalCount < this.columns ? totalCount : this.columns;
        int rowCount = totalCount == 0 ? 0 : 1 + (totalCount - 1) / this.columns;
        int totalWidth = columnCount == 0 ? 0 : this.itemWidth * columnCount + (columnCount - 1) * this.horizontalSpacing;
        int totalHeight = rowCount == 0 ? 0 : this.itemHeight * rowCount + (rowCount - 1) * this.verticalSpacing;
        setMeasuredDimension(totalWidth, totalHeight);
        // Every child is measured at exactly the cell size, whatever its own layout params say.
        int iChildWidthMS = MeasureSpec.makeMeasureSpec(this.itemWidth, MeasureSpec.EXACTLY);
        int iChildHeightMS = MeasureSpec.makeMeasureSpec(this.itemHeight, MeasureSpec.EXACTLY);

        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(iChildWidthMS, iChildHeightMS);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only UP and DOWN are examined. Any other action falls through to return true and is
        // consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_DOWN:
                int childCount = this.getChildCount();
                int rows = childCount == 0 ? 0 : 1 + (childCount - 1) / columns;
                // This local variable shadows the field and holds the number of columns actually
                // used. Code still reaches the field as this.columns.
                int columns = childCount < this.columns ? childCount : this.columns;

                int column = -1;
                for (int i = 0; i < columns; i++) {
                    // The inequalities are strict, so a touch on a cell edge or in the spacing
                    // matches no column.
                    if (((itemWidth + horizontalSpacing) * i < event.getX())
                            && ((itemWidth + horizontalSpacing) * i + itemWidth > event.getX())) {
                        column = i;
                        break;
                    }
                }
                if (column >= 0) {
                    int row = -1;
                    for (int i = 0; i < rows; i++) {
                        if (((itemHeight + verticalSpacing) * i < event.getY())
                                && ((itemHeight + verticalSpacing) * i + itemHeight > event.getY())) {
                            row = i;
                            break;
                        }
                    }
                    // Breaking out of the switch returns true, so touches below the last row or in
                    // a vertical gap are consumed without opening anything.
                    if (row == -1) {
                        break;
                    }
                    // With 5 children and 3 columns, a touch in row 1, column 2 gives position 5.
                    // That is not less than the 5 images, so a DOWN there returns false.
                    int position = row * columns + column;
                    // Declining DOWN over an empty cell means the rest of that gesture, including
                    // its UP, is not delivered to this view.
                    if ((event.getAction() == MotionEvent.ACTION_DOWN)
                            && (position >= getImages().size())) {
                        return false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        // openImageAt checks the range again before launching.
                        openImageAt(position);
                    }
                } else {
                    // touch outside every column is not consumed
                    return false;
                }
        }
        return true;
    }

    public void setHorizontalSpacing(int horizontalSpacing) {
        // No relayout is requested, so the new spacing takes effect at the next measure and layout
        // pass.
        this.horizontalSpacing = horizontalSpacing;
    }

    public void setVerticalSpacing(int verticalSpacing) {
        this.verticalSpacing = verticalSpacing;
    }


}
