/*
 * A ViewPager that pages through images given as Uris, one inflated drawee view per page. When its
 * height is not fixed by the parent, the height is derived from the width and a ratio read from
 * XML attributes. An optional indicator view is kept in sync: it gets the page count and current
 * page whenever a page is selected or the indicator is attached.
 */
package com.dratavia.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.R;

import java.util.ArrayList;
import java.util.List;

public class PTDraweeGallery extends ViewPager {
    private static final String TAG = "PTDraweeGallery";
    private List<Uri> mImages = new ArrayList<>();
    /**
     * Height-to-width ratio, read from the first PTDraweeGallery styleable attribute with a
     * default of 0. When the height is not exact, a 1080 px width with ratio 0.5 gives a 540 px
     * height, and ratio 0 gives a height of 0.
     */
    private final float mRaito;

    public PTDraweeGallery(Context context) {
        this(context, null);
    }

    public PTDraweeGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PTDraweeGallery);
        mRaito = array.getFloat(0, 0);
        PTLog.d(TAG, " mRaito : " + mRaito);
        array.recycle();
        setOnPageChangeListener(new SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int arg0) {
                PTDraweeGallery pager = PTDraweeGallery.this;
                super.onPageSelected(arg0);
                pager.updateIndicator();
            }
        });
    }

    /**
     * getCount reads the captured images argument while instantiateItem reads mImages, and both
     * name the same list until the next call replaces the adapter. Each page is inflated when the
     * pager asks for it and removed again when destroyed.
     */
    public void setImages(final List<Uri> images, int index) {
        mImages = images;
        setAdapter(new PagerAdapter() {

            @Override
            public boolean isViewFromObject(View view, Object obj) {
                return view == obj;
            }

            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object view) {
                removeView((View) view);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with no parent, so the layout's root must be a PTDraweeView or the cast
                // fails.
                PTDraweeView view = (PTDraweeView) LayoutInflater.from(getContext()).inflate(R.layout.drawee_template, null);
                view.setImageURI(mImages.get(position));
                addView(view);
                return view;
            }
        });
        setCurrentItem(index);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Despite its name, this holds the height mode, not a size.
        int height = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (height != MeasureSpec.EXACTLY) {
            heightSize = (int) (mRaito * width);
        }
        // Every child is measured to exactly the pager's size, so each page fills the gallery.
        int measureWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int measureHeight = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View v = getChildAt(i);
            v.measure(measureWidth, measureHeight);
        }
        PTLog.d(TAG, "width : " + width + "   heightSize : " + heightSize);
        setMeasuredDimension(width, heightSize);
    }

    public static PTDraweeGallery sAttachedInstance = null;
    private GalleryIndicatorView mIndicator;

    public void setIndicator(GalleryIndicatorView indicator) {
        mIndicator = indicator;
        updateIndicator();
    }

    /**
     * Needs an adapter to be set already, so setIndicator should be called after setImages.
     */
    private void updateIndicator() {
        if (mIndicator != null) {
            mIndicator.setCount(getAdapter().getCount());
            mIndicator.setCurrent(getCurrentItem());
        }
    }
}
