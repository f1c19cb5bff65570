package com.dratavia.happykids.widgets;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.happykids.cache.StringUtils;
import com.dratavia.widgets.PTDraweeView;

class ImageBrowserPagerAdapter extends PagerAdapter {
    final ImageBrowser browser;

    ImageBrowserPagerAdapter(ImageBrowser browser) {
        this.browser = browser;
    }

    @Override
    public int getCount() {
        // A null imageUrls array means zero pages.
        return browser.imageUrls == null ? 0 : browser.imageUrls.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // Pages are rebuilt on every data change so new image URLs are shown.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity works because instantiateItem returns the view itself as the key.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view from the container but keeps it in imageViews for reuse.
        container.removeView(browser.imageViews.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PTDraweeView v;
        // One view is created per position and cached. The URL is read on every instantiation, and
        // a null rewritten URL leaves the view without an image.
        if (browser.imageViews.get(position) == null) {
            v = new PTDraweeView(browser.getContext());
            browser.imageViews.put(position, v);
        } else {
            v = browser.imageViews.get(position);
        }
        String url = StringUtils.replaceSuffix(browser.imageUrls[position], "_1200x750");
        v.setImageURI(url != null ? Uri.parse(url) : null);
        container.addView(v, 0);
        return v;
    }

    public void refresh() {
        notifyDataSetChanged();
    }
}
