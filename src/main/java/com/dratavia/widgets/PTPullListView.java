/*
 * A list that lets the user pull it down when it is scrolled to the top. The whole view is
 * translated by half the finger travel, and an optional RefreshHandler's view moves with it. On
 * release, a posted runnable steps the translation back to 0, or to the refresh view's height, in
 * which case onRefresh fires. mLastY marks whether a pull is in progress, and resetPosition tells
 * the shared runnable where to stop.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 回弹
 */
public class PTPullListView extends PTListView {
    /**
     * The spacer header is created lazily by setHeaderHeight. A height of 0 or less stores the
     * value but leaves any existing header view as it is.
     */
    protected View mHeaderView;
    protected int mHeaderHeight = 0;
    public void setHeaderHeight(int height) {
        mHeaderHeight = height;
        if (height > 0) {
            if (mHeaderView == null) {
                View v = new View(getContext());
                v.setMinimumHeight(height);
                ViewGroup.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                v.setLayoutParams(lp);
                mHeaderView = v;
                // Needs an adapter already set when the first positive height is given.
                getAdapter().notifyDataSetChanged();
            } else {
                // The cast holds because the header's params were created as
                // RecyclerView.LayoutParams above.
                RecyclerView.LayoutParams rlp = (RecyclerView.LayoutParams) mHeaderView.getLayoutParams();
                rlp.height = height;
                mHeaderView.setLayoutParams(rlp);
            }
        }
    }

    /**
     * Set to -1 when no pull is in progress; otherwise it holds the Y where the pull began.
     */
    private int mLastY = -1;
    /**
     * The translation at the start of a pull; the start guard only lets a pull begin when this is
     * 0.
     */
    private float mTranslationY = 0;
    private RefreshHandler mHandler = null;
    /**
     * getRefreshView is called without a null check on most paths, so it must return a view once a
     * handler is set.
     */
    public static interface RefreshHandler {

        public void onScroll(int offset);

        public void onRefresh();

        public View getRefreshView();
    }

    public PTPullListView(Context context) {
        this(context, null);
    }

    public PTPullListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PTPullListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Turns off the platform overscroll effect while the pull translates the list itself.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mLastY < 0) {
                    // A pull starts only when the list sits at the top and is not already
                    // translated; otherwise the refresh view is hidden, unless it is held open.
                    if (getTranslationY() == 0 && !ViewCompat.canScrollVertically(this, -1)) {
                        mLastY = (int) e.getY();
                        mTranslationY = getTranslationY();
                    } else {
                        if (mHandler != null && getTranslationY() < mHandler.getRefreshView().getHeight())
                            mHandler.getRefreshView().setVisibility(GONE);
                    }
                } else {
                    // Moving above the starting point ends the pull and hides the refresh view.
                    if (mLastY > 0 && e.getY() < mLastY) {
                        mLastY = -1;
                        if (mHandler != null)
                            mHandler.getRefreshView().setVisibility(GONE);
                    } else {
                        // A start at Y 100 with the finger at 300 gives an offset of 200 and a
                        // translation of 100 px. Returning true keeps the list from scrolling its
                        // content during the pull.
                        int offset = (int) (e.getY() - mLastY);
                        onScroll(offset * 0.5f);
                        return true;
                    }

                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Captured before mLastY is cleared, so a list left translated by an earlier pull
                // does not start a second refresh.
                boolean wasPulling = mLastY >= 0;
                mLastY = -1;
                if (mHandler != null && mHandler.getRefreshView() != null) {
                    // With a 150 px refresh view, a release at 100 springs back to 0, while a
                    // release at 200 settles at 150 and refreshes.
                    if (getTranslationY() < mHandler.getRefreshView().getHeight()) {
                        reset();
                    } else if (wasPulling) {
                        resetToOffset(mHandler.getRefreshView().getHeight());
                    }
                } else {
                    reset();
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private void onScroll(float offset) {
        // The refresh view gets the same offset, so it slides down together with the list.
        setTranslationY(mTranslationY + offset);
        if (mHandler != null) {
            mHandler.getRefreshView().setVisibility(VISIBLE);
            mHandler.getRefreshView().setTranslationY(offset);
            mHandler.onScroll((int) offset);
        }
    }

    public void setRefreshHandler(RefreshHandler mHandler) {
        this.mHandler = mHandler;
    }


    private int resetPosition = 0;
    /**
     * Steps the translation 10 px toward resetPosition per posted run. Going from 200 to 150
     * passes through 190 down to 160, then snaps to 150. onRefresh fires only for a positive
     * target, and the refresh view is hidden only after reaching 0.
     */
    private Runnable resetRunnable = new Runnable() {

        @Override
        public void run() {
            int newY = (int) (getTranslationY() - 10);
            if (newY > resetPosition) {
                // Reposting before onScroll makes each step a separate message on the view's
                // queue, which produces the animation.
                post(this);
                onScroll(newY);
            } else {
                onScroll(newY = resetPosition);
                if (mHandler != null) {
                    if (resetPosition == 0) {
                        mHandler.getRefreshView().setVisibility(GONE);
                    } else if (resetPosition > 0) {
                        mHandler.onRefresh();
                    }
                }
            }
        }
    };

    /**
     * resetToOffset and reset share resetPosition, so the target set by the latest call is the one
     * the runnable stops at.
     */
    private void resetToOffset(int offset) {
        resetPosition = offset;
        post(resetRunnable);
    }

    public void reset() {
        resetPosition = 0;
        post(resetRunnable);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Each time the window becomes visible again, any leftover pull is animated back to 0.
        if (visibility == VISIBLE)
            reset();
    }
}
