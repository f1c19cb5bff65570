/*
 * Updates the page counter of the full-image viewer whenever a new page is selected.
 */
package com.dratavia.happykids;

import android.support.v4.view.ViewPager;

class ImagePageChangeListener implements ViewPager.OnPageChangeListener {
    final FullImageActivity activity;

    ImagePageChangeListener(final FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The position is zero-based. For example, position 2 out of 10 URIs shows "3/10".
        this.activity.page_no.setText(String.format("%d/%d", position + 1, this.activity.aImageUris.size()));
    }
}
