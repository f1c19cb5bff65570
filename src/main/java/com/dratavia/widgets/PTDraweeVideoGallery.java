/*
 * Pager that shows one SmallVideoView page per video id through VideoPagerAdapter, sizes itself to
 * a 16:10 box, and keeps an optional GalleryIndicatorView in step with the page count and current
 * page.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PTDraweeVideoGallery extends ViewPager {

    private GalleryIndicatorView indicator;

    //data source
    List<String> videoIds = new ArrayList<>();
    /**
     * Page views cached by position by the adapter; setVideos empties it so pages are rebuilt for
     * new ids.
     */
    HashMap<Integer, View> itemViews = new HashMap<>();

    int currentIndex = 0;

    PagerAdapter pagerAdapter = new VideoPagerAdapter(this);

    public PTDraweeVideoGallery(Context context) {
        this(context, null);
    }

    public PTDraweeVideoGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(new PageChangeListener(this));
        setAdapter(pagerAdapter);
    }

    final void updateIndicator() {
        if (indicator != null) {
            indicator.setCount(getAdapter().getCount());
            indicator.setCurrent(getCurrentItem());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Height is forced to width × 10 / 16, e.g. a 320 px wide pager gets an exact height of
        // 200 px.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth() * 10 / 16, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Shows one page per video id, starting at index; views of an earlier list are dropped.
     */
    public void setVideos(List<String> ids, int index) {
        for (View view : itemViews.values()) {
            removeView(view);
        }
        itemViews.clear();
        videoIds = ids;
        // The adapter learns of the new ids before the page is selected, and the indicator is
        // updated last so it reads the new count and page.
        pagerAdapter.notifyDataSetChanged();
        setCurrentItem(index);
        updateIndicator();
    }

    public void setIndicator(GalleryIndicatorView indicatorView) {
        indicator = indicatorView;
        updateIndicator();
    }
}
