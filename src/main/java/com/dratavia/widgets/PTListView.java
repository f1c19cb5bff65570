/*
 * Linear list on PTRecyclerView that decides early in each gesture whether the finger moves mainly
 * sideways or mainly up and down. Drags running across its own orientation are neither intercepted
 * nor scrolled, which leaves them to child views. It owns a HeaderLinearLayoutManager built from
 * the XML orientation and routes scrolling through one listener installed in the constructor,
 * while other code registers observers through addScrollObserver.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.dratavia.happykids.R;

import java.util.ArrayList;

public class PTListView extends PTRecyclerView {

    public interface ScrollObserver extends PTListScrollListener {
    }

    boolean hasScrolled = false;
    private LinearLayoutManager layoutManager;
    private int downXInt;
    private int downYInt;
    private int deltaX;
    private int deltaY;
    // 0: undecided, 1: horizontal drag, 2: vertical drag
    private int scrollDirection;

    private int orientation = 0;
    /**
     * Observers added by addScrollObserver; the constructor's ScrollDispatchListener is given this
     * view.
     */
    ArrayList<PTListScrollListener> scrollObservers = new ArrayList<>();
    private final RecyclerView.OnScrollListener scrollListener = new ScrollDispatchListener(this);


    boolean customMeasure;
    final boolean fixedSize;
    private boolean scrollListenerSet;

    public PTListView(Context context) {
        this(context, null);
    }

    public PTListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PTListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PTListView);
        // Styleable indexes: 0 orientation (vertical by default), 1 customMeasure, 2 fixedSize.
        this.orientation = a.getInt(0, LinearLayoutManager.VERTICAL);
        this.customMeasure = a.getBoolean(1, false);
        this.fixedSize = a.getBoolean(2, false);
        // This first call sets scrollListenerSet, so any later setOnScrollListener call throws.
        setOnScrollListener(scrollListener);
        a.recycle();
        layoutManager = new HeaderLinearLayoutManager(this, context, orientation, false);
        setLayoutManager(layoutManager);

    }

    public void addScrollObserver(PTListScrollListener observer) {
        scrollObservers.add(observer);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downXInt = (int) ev.getX();
                downYInt = (int) ev.getY();
                deltaX = 0;
                deltaY = 0;
                // Each down clears the direction so it is chosen anew for the gesture.
                scrollDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = (int) Math.abs(downXInt - ev.getX());
                deltaY = (int) Math.abs(downYInt - ev.getY());
                // The direction is fixed on the first move whose distances differ; equal distances
                // leave it undecided. Example: dx 30, dy 5 gives 1.
                if (scrollDirection == 0) {
                    if (deltaX > deltaY) {
                        scrollDirection = 1;
                    } else if (deltaX < deltaY) {
                        scrollDirection = 2;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The direction is not reset here; it holds until the next down.
                downXInt = -1;
                downYInt = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // A horizontal drag in a vertical list, or the reverse, is not intercepted, so a child can
        // take it; undecided gestures get normal RecyclerView handling.
        if (scrollDirection == 1 && getLayoutManager().getOrientation() != LinearLayoutManager.HORIZONTAL) {
            return false;
        } else if (scrollDirection == 2 && getLayoutManager().getOrientation() != LinearLayoutManager.VERTICAL) {
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        // Drags across the orientation are consumed without scrolling the list.
        if (scrollDirection == 1 && getLayoutManager().getOrientation() != LinearLayoutManager.HORIZONTAL) {
            return true;
        } else if (scrollDirection == 2 && getLayoutManager().getOrientation() != LinearLayoutManager.VERTICAL) {
            return true;
        } else {
            return super.onTouchEvent(ev);
        }
    }

    public void setCustomMeasure(boolean measure) {
        this.customMeasure = measure;
    }

    @Override
    @Deprecated
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (scrollListenerSet)
            throw new RuntimeException("this method is not recommanded to use ,please refer to addScrollObserver");
        else {
            scrollListenerSet = true;
            super.setOnScrollListener(listener);
        }
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        // Field and layout manager change together so both report the same orientation.
        this.layoutManager.setOrientation(orientation);
    }
}
