/*
 * Keeps the products browser's page counter in step with the pager. On selection it shows the
 * one-based index over the adapter's count; for example, position 2 of 4 reads "3/4". Scroll
 * callbacks are ignored.
 */
package com.dratavia.happykids.widgets;

import android.support.v4.view.ViewPager;

class ProductsPageListener implements ViewPager.OnPageChangeListener {
    final ProductsImageBrowser browser;

    ProductsPageListener(ProductsImageBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onPageSelected(int position) {
        browser.pageNumberView.setText(String.format("%d/%d", position + 1, browser.adapter.getCount()));
    }

    @Override
    public void onPageScrolled(int currentPageIndex, float pageOffSet, int pageOffsetPixels) {
        // 忽略
    }

    @Override
    public void onPageScrollStateChanged(int pageState) {
        // 忽略
    }
}
