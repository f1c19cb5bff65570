/*
 * ListView subclass that logs scroll and measure details. The constructor installs a
 * ListScrollLogger. computeVerticalScrollOffset logs the offset and forwards it to an optional
 * ScrollOffsetListener. onMeasure logs in microseconds how long measuring took. A later
 * setOnScrollListener call replaces the logger.
 */
package com.dratavia.happykids.mocks;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.dratavia.widgets.Logger;

public class MockListView extends ListView {
    static final String TAG = MockListView.class.getSimpleName();
    private ScrollOffsetListener scrollListener;

    public MockListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnScrollListener(new ListScrollLogger(this));
    }

    @Override
    protected int computeVerticalScrollOffset() {
        // The framework calls this when it needs the scrollbar position, so the listener is
        // notified on those calls.
        int offset = super.computeVerticalScrollOffset();
        Logger.debug(TAG, "scroll offset : " + offset);
        Logger.debug(TAG, "scroll position " + getVerticalScrollbarPosition());
        Logger.debug(TAG, "scroll Y " + getScrollY());

        if(scrollListener != null)
        {
            scrollListener.onScrollOffsetChanged(offset);
        }
        return offset;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        long l = System.nanoTime();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        long l2 =  System.nanoTime();
        // Nanoseconds divided by 1000 give microseconds: 2,500,000 ns is logged as 2500us.
        Logger.debug(TAG, "measure time : " + (l2 - l)/1000 + "us");
    }

    /**
     * Passing null turns forwarding of offsets off.
     */
    public void setVertialScrollListener(ScrollOffsetListener l)
    {
        this.scrollListener = l;
    }
}
