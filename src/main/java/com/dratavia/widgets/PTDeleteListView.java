/*
 * List whose rows can be dragged sideways to uncover a delete area deleteWidth pixels wide, on the
 * side chosen by setSwipeConfig. dispatchTouchEvent sees every event before the list does. On a
 * down it picks the row under the finger. A move past 20 px either locks a horizontal swipe or
 * lets the row go for vertical scrolling, and the release starts a Scroller animation to the open
 * or closed position. computeScroll steps that animation and tells the SwipeListener whether the
 * row ended open, while the intercept and touch overrides swallow events during a swipe so the
 * list does not scroll.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

public class PTDeleteListView extends PTListView {

    final String tag = PTDeleteListView.class.getSimpleName();
    final int scrollDuration = 200;

    // swipe
    private float deltaX;
    private float deltaY;
    private View swipedView;
    /**
     * Row's scrollX at touch down; drag offsets are applied relative to it, so an already open row
     * moves from where it rests.
     */
    private int startScrollX;
    /**
     * Adapter position of the touched row, reported to the SwipeListener when the animation ends.
     */
    private int itemPosition;
    private float downX;
    private float downY;
    private Long downTime;
    private boolean swiping = false;
    private SwipeListener swipeListener;
    /**
     * Stays 0 until setSwipeConfig; with 0 the clamps keep every row at scroll 0.
     */
    private int deleteWidth = 0;
    private boolean revealLeft = true;
    private Scroller scroller;
    private VelocityHelper velocityTracker;
    private int activeIndex = -1;
    /**
     * Row of the previous gesture; in left-reveal mode it is closed as soon as a different row is
     * dragged.
     */
    private View lastSwipedView;

    public PTDeleteListView(Context context) {
        this(context, null);
    }

    public PTDeleteListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PTDeleteListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        velocityTracker = new VelocityHelper();
        scroller = new Scroller(context);
    }

    // Scrolls the touched item by the drag offset, clamped to the delete area width
    private void updateItemScroll(int offset) {
        View target = swipedView;
        if (revealLeft) {
            // Example: a row at rest (startScrollX 0) dragged 50 px left gives offset -50 and v =
            // 50; with deleteWidth 120 a 300 px drag clamps to 120, and any rightward drag to 0.
            int v = startScrollX - offset;
            Logger.debug(tag, "offset=" + v);
            if (v <= 0) {
                v = 0;
            } else if (v >= deleteWidth) {
                v = deleteWidth;
            }
            if (target != null)
                target.scrollTo(v, 0);
            // Only in left-reveal mode, a different row that is still scrolled snaps back to 0
            // without animation, so one row stays open.
            if (lastSwipedView != null && target != lastSwipedView && lastSwipedView.getScrollX() != 0)
                lastSwipedView.scrollTo(0, 0);
        } else {
            int v = startScrollX - offset;
            Logger.debug(tag, "offset=" + v);
            // Right-reveal mirrors the range to [-deleteWidth, 0].
            if (v >= 0) {
                v = 0;
            } else if (v < -deleteWidth) {
                v = -deleteWidth;
            }
            if (target != null)
                target.scrollTo(v, 0);
        }
    }

    public void setSwipeConfig(int deleteWidth, boolean revealLeft, SwipeListener swipeListener) {
        this.deleteWidth = deleteWidth;
        this.revealLeft = revealLeft;
        this.swipeListener = swipeListener;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        // computeScrollOffset returns true on the frame where the animation reaches its end, so
        // the finished check below runs on that last frame.
        if (scroller.computeScrollOffset()) {
            if (swipedView != null)
                swipedView.scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
            if (scroller.isFinished() && swipedView != null && swipeListener != null) {
                // Open state is judged only by whether the row rests away from scroll 0.
                if (swipedView.getScrollX() == 0)
                    swipeListener.onSwipeStateChanged(itemPosition, false);
                else
                    swipeListener.onSwipeStateChanged(itemPosition, true);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every event feeds the velocity helper; it is cleared after each release.
        velocityTracker.addMovement(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                swiping = false;
                swipedView = null;
                swipedView = findChildViewUnder(ev.getX(), ev.getY());
                if (swipedView != null) {
                    downTime = System.currentTimeMillis();
                    downX = ev.getX();
                    downY = ev.getY();
                    startScrollX = swipedView.getScrollX();
                    // Child index plus the first visible adapter position turns the on-screen
                    // child into an adapter position.
                    itemPosition = indexOfChild(swipedView);
                    itemPosition += getLayoutManager().findFirstVisibleItemPosition();
                    // Offset is 0 here, so this reapplies the clamped start scroll and closes a
                    // different row left open before.
                    updateItemScroll((int) (ev.getX() - downX));
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (swipedView != null && downTime != 0 && !swiping) {
                    deltaX = ev.getX() - downX;
                    deltaY = ev.getY() - downY;
                    // Example: dx 25, dy 10 locks a swipe; dx 5, dy 30 drops the row so the list
                    // scrolls. Once swiping, the direction is not tested again.
                    if (Math.abs(deltaX) > 20 && Math.abs(deltaX) > Math.abs(deltaY)) {
                        swiping = true;
                    } else if (Math.abs(deltaY) > 20 && Math.abs(deltaX) < Math.abs(deltaY)) {
                        swipedView.clearFocus();
                        swipedView = null;
                    }
                }
                if (swiping)
                    updateItemScroll((int) (ev.getX() - downX));
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                updateItemScroll((int) (ev.getX() - downX));
                if (swiping) {
                    int speed = velocityTracker.getVelocity(true);
                    Logger.debug(tag, "speed=" + speed);
                    // Fast releases decide by sign at 100: in left-reveal mode a speed above 100
                    // closes the row and one below -100 opens it to deleteWidth; right-reveal mode
                    // opens to -deleteWidth on the positive side and closes on the negative side.
                    if (speed > 100) {
                        if (revealLeft)
                            scroller.startScroll(swipedView.getScrollX(), 0, -swipedView.getScrollX(), 0, scrollDuration);
                        else
                            scroller.startScroll(swipedView.getScrollX(), 0, -deleteWidth - swipedView.getScrollX(), 0, scrollDuration);
                    } else if (speed < -100) {
                        if (revealLeft)
                            scroller.startScroll(swipedView.getScrollX(), 0, deleteWidth - swipedView.getScrollX(), 0, scrollDuration);
                        else
                            scroller.startScroll(swipedView.getScrollX(), 0, -swipedView.getScrollX(), 0, scrollDuration);
                    } else if (Math.abs(swipedView.getScrollX()) > (deleteWidth >> 1)) {
                        if (revealLeft)
                            scroller.startScroll(swipedView.getScrollX(), 0, deleteWidth - swipedView.getScrollX(), 0, scrollDuration);
                        else
                            scroller.startScroll(swipedView.getScrollX(), 0, -deleteWidth - swipedView.getScrollX(), 0, scrollDuration);
                    } else {
                        if (revealLeft)
                            scroller.startScroll(swipedView.getScrollX(), 0, -swipedView.getScrollX(), 0, scrollDuration);
                        else
                            scroller.startScroll(swipedView.getScrollX(), 0, -swipedView.getScrollX(), 0, scrollDuration);
                    }
                    postInvalidate();
                }
                // Remembered so a swipe on another row can close it.
                lastSwipedView = swipedView;
                swiping = false;
                downTime = 0l;
                velocityTracker.clear();
                break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While a swipe is active the list takes events from its children, and onTouchEvent
        // consumes them without scrolling.
        if (swiping)
            return true;
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (swiping)
            return true;
        return super.onTouchEvent(ev);
    }

}
