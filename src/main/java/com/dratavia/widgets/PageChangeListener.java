package com.dratavia.widgets;

import android.support.v4.view.ViewPager;

/**
 * Keeps the gallery's current index and its indicator in step with the selected page.
 */
class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    final PTDraweeVideoGallery gallery;

    PageChangeListener(PTDraweeVideoGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public void onPageSelected(int position) {
        gallery.currentIndex = position;
        gallery.updateIndicator();
    }
}
