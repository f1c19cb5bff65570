package com.dratavia.happykids.widgets.stickygridheaders;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

/**
 * A GridView that, given a StickyGridHeadersSimpleAdapter, puts a full-width header row before
 * each group of items and pins the header of the group at the top while it scrolls. Positions
 * seen by scroll and click listeners count the header and filler cells too.
 */
public class StickyGridHeadersGridView extends GridView {

    private StickyGridHeadersWrapper wrapper;
    private View stickyHeader;
    private int stickyPosition = -1;

    public StickyGridHeadersGridView(Context context) {
        super(context);
        setClipChildren(false);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public StickyGridHeadersGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setClipChildren(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (wrapper != null) {
            wrapper.release();
            wrapper = null;
        }
        stickyHeader = null;
        stickyPosition = -1;
        if (adapter instanceof StickyGridHeadersSimpleAdapter) {
            wrapper = new StickyGridHeadersWrapper(this, (StickyGridHeadersSimpleAdapter) adapter);
            super.setAdapter(wrapper);
        } else {
            super.setAdapter(adapter);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The header rows are padded to the column count, which is known only once measured.
        if (wrapper != null) {
            wrapper.setColumns(getNumColumns());
        }
    }

    int getRowWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void handleDataChanged() {
        super.handleDataChanged();
        // The pinned header's content may be stale, so rebind it on the next draw.
        stickyPosition = -1;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (wrapper == null || getChildCount() == 0) {
            return;
        }
        int first = getFirstVisiblePosition();
        int position = wrapper.getGroupItem(first);
        if (position < 0) {
            return;
        }
        // The group's own header is in view at or below the top: nothing needs pinning.
        View firstChild = getChildAt(0);
        if (wrapper.isHeader(first) && firstChild.getTop() >= getPaddingTop()) {
            return;
        }
        if (stickyHeader == null || stickyPosition != position) {
            stickyHeader = wrapper.getHeaderView(position, stickyHeader, this);
            stickyPosition = position;
        }
        int width = getRowWidth();
        stickyHeader.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        stickyHeader.layout(0, 0, width, stickyHeader.getMeasuredHeight());
        // The next group's header pushes the pinned one up as it arrives.
        int top = getPaddingTop();
        for (int i = 1; i < getChildCount(); i++) {
            if (wrapper.isHeader(first + i)) {
                int limit = getChildAt(i).getTop() - stickyHeader.getMeasuredHeight();
                if (limit < top) {
                    top = limit;
                }
                break;
            }
        }
        canvas.save();
        canvas.translate(getPaddingLeft(), top);
        stickyHeader.draw(canvas);
        canvas.restore();
    }
}
