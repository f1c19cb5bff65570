/*
 * Keeps the image browser's page counter in step with the pager. When a page is selected it shows
 * the one-based index over the adapter's page count; for example, position 0 of 5 reads "1/5".
 * Scroll callbacks are ignored.
 */
package com.dratavia.happykids.widgets;

import android.support.v4.view.ViewPager;

class ImageBrowserPageListener implements ViewPager.OnPageChangeListener {
    final ImageBrowser browser;

    ImageBrowserPageListener(ImageBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onPageSelected(int position) {
        browser.pageNumber.setText(String.format("%d/%d", position + 1, browser.pagerAdapter.getCount()));
    }

    @Override
    public void onPageScrollStateChanged(int pageState) {
        // 忽略
    }

    @Override
    public void onPageScrolled(int currentPageIndex, float pageOffSet, int pageOffsetPixels) {
        // 忽略
    }
}
