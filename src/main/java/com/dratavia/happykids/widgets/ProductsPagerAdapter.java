/*
 * Pager adapter for the products browser. Each page is a SmallVideoView for one entry of the
 * browser's video list, cached by position in productViews and reused whenever the pager asks for
 * that position again. Because getItemPosition returns POSITION_NONE, refresh() makes the pager
 * rebuild every page, so changed videos appear.
 */
package com.dratavia.happykids.widgets;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.pojo.Video;
import com.dratavia.happykids.products.SmallVideoView;

class ProductsPagerAdapter extends PagerAdapter {
    final ProductsImageBrowser browser;

    ProductsPagerAdapter(ProductsImageBrowser browser) {
        this.browser = browser;
    }

    @Override
    public int getCount() {
        // A null video list counts as zero pages.
        return browser.videos == null ? 0 : browser.videos.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Detaches the cached view for that position. The cache entry stays so the view can be
        // reused.
        container.removeView(browser.productViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SmallVideoView smallVideoView;

        // The entry is read again on each call, so a position always shows the current list's
        // video.
        Video v = browser.videos.get(position);
        if (browser.productViews.get(position) == null) {
            smallVideoView = new SmallVideoView(browser.getContext());
            smallVideoView.setVideo(v.getVideo_id(), v.getPics());
            browser.productViews.put(position, smallVideoView);
        } else {
            smallVideoView = browser.productViews.get(position);
            // Reset on reuse as well, so a cached view never keeps a stale video after the list
            // changes.
            smallVideoView.setVideo(v.getVideo_id(), v.getPics());
        }

        // Added at index 0, before the container's existing children.
        container.addView(smallVideoView, 0); // 加在0的位置；
        return smallVideoView;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public int getPageCount() {
        return getCount();
    }
}
