/*
 * Ties a row of item views and an indicator view to a ViewPager: it registers itself as the
 * pager's page listener, slides the indicator between items as pages scroll, calls selectItem when
 * a page is selected and turns item clicks into page changes. A pre-draw listener sets the
 * indicator's first position, and item clicks are bound one message later so the subclass's fields
 * exist. Subclasses supply the items, their positions and the indicator.
 */
package com.dratavia.widgets;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerNavigator implements ViewPager.OnPageChangeListener {
    static final String TAG = PagerNavigator.class.getSimpleName();
    public ViewPager viewPager;
    /**
     * Left margin last given to the indicator; the pre-draw listener repositions it while this is
     * 0.
     */
    int currentLeftMargin = 0;
    boolean smoothScroll = true;
    private View.OnClickListener itemClickListener = new NavigationItemClickListener(this);

    public PagerNavigator(ViewPager pager) {
        this(pager, true);
    }

    public PagerNavigator(ViewPager pager, boolean smooth) {
        // The pager needs an adapter first because scrollIndicator reads its page count.
        if (pager.getAdapter() == null) {
            throw new RuntimeException("ViewPager must has an adapter set when init NavigationAdapter");
        }
        viewPager = pager;
        // This setter holds a single listener, so it replaces any page listener set earlier on the
        // pager.
        viewPager.setOnPageChangeListener(this);
        viewPager.getViewTreeObserver().addOnPreDrawListener(new NavigationPreDrawListener(this));
        smoothScroll = smooth;
        // Bound once the subclass constructor has set its fields (getItemCount/getItemView use them).
        pager.post(this::bindItemClicks);
    }

    public abstract int getItemCount();

    public abstract View getItemView(int position);

    public abstract View getIndicatorView();

    public abstract int getItemPosition(View itemView);

    public abstract void selectItem(int position);

    // Interpolates the indicator's left margin and width between the current item and the next one.
    void moveIndicator(View now, View next, float offset) {
        int leftMargin;
        int nowLeftMargin = now.getLeft();
        int nextLeftMargin = next == null ? nowLeftMargin : next.getLeft();
        int nowWidth = now.getWidth();
        int nextWidth = next == null ? nowWidth : next.getWidth();
        float endOffset = 0;
        // Dividing by endOffset and multiplying by offset gives the share of the way to next, e.g.
        // now at left 0 width 100, next at left 100 width 120, offset 0.5: margin 50, width 110.
        if (offset > 0) {
            endOffset = 1;
        } else {
            // For offset 0 the result is now's own position; a negative offset divided by -1 moves
            // toward next by its size.
            endOffset = -1;
        }
        leftMargin = (int) (nowLeftMargin + (nextLeftMargin - nowLeftMargin) / (endOffset - 0) * offset);
        int width = (int) (nowWidth + (nextWidth - nowWidth) / (endOffset - 0) * offset);
        View indicatorView = getIndicatorView();
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) indicatorView.getLayoutParams();
        if (params.width == width && params.leftMargin == leftMargin) return; // already there: a relayout would only bring the next pre-draw (an item at left 0 looped every frame)
        params.width = width;
        params.leftMargin = leftMargin;
        // Recorded so the pre-draw listener stops repositioning once a nonzero margin is set.
        currentLeftMargin = params.leftMargin;
        ((ViewGroup) indicatorView.getParent()).updateViewLayout(indicatorView, params);

    }

    private void bindItemClicks() {
        for (int i = 0; i < getItemCount(); i++) {
            getItemView(i).setOnClickListener(itemClickListener);
        }
    }

    @Override
    public void onPageSelected(int position) {
        Logger.debug(TAG, "onPageSelected " + position);
        selectItem(position);

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollIndicator(position, positionOffset);
    }

    public void scrollIndicator(int position, float positionOffset) {
        View itemView = getItemView(position);
        int nextPosition;
        if (positionOffset < 0) {
            nextPosition = position - 1;
        } else {
            nextPosition = position + 1;
        }
        // The neighbour is used only within the adapter's range, e.g. on the last page position +
        // 1 equals the count, so the indicator stays on that item.
        moveIndicator(itemView, nextPosition < viewPager.getAdapter().getCount() && nextPosition >= 0 ? getItemView(nextPosition) : null, positionOffset);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


}
