/*
 * Refreshes the gallery activity's title whenever the ViewPager selects a new page, after the base
 * listener's own handling.
 */
package com.dratavia.widgets;

import android.support.v4.view.ViewPager;

/**
 * 小标题会随着位置变化而变化
 */
class GalleryPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final GalleryActivity activity;

    GalleryPageChangeListener(GalleryActivity activity) {
        super();
        this.activity = activity;
    }


    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.updateTitle();
    }
}
