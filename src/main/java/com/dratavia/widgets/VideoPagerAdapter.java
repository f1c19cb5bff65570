/*
 * Pager adapter for PTDraweeVideoGallery that reads the gallery's video ids and keeps one
 * SmallVideoView per position in the gallery's itemViews map, so pages that leave the pager are
 * detached but kept for reuse.
 */
package com.dratavia.widgets;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import net.solletia.java.generics.CollectionUtils;

class VideoPagerAdapter extends PagerAdapter {

    final PTDraweeVideoGallery gallery;

    VideoPagerAdapter(PTDraweeVideoGallery gallery) {
        this.gallery = gallery;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop every page on notifyDataSetChanged, which setVideos
        // needs to show new ids.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SmallVideoView view;
        if (gallery.itemViews.get(position) == null) {
            view = new SmallVideoView(gallery.getContext());
            view.setVideoId(gallery.videoIds.get(position));
            gallery.itemViews.put(position, view);
        } else {
            view = (SmallVideoView) gallery.itemViews.get(position);
            // A cached view is reattached and told it has window focus again.
            view.onWindowFocusChanged(true);
        }
        // Index 0 puts the page first among the container's children.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.debug("PTDraweeVideoGallery", " error : destroyItem" + position, new Throwable());
        // Only detaches; the view stays in itemViews for the next instantiateItem at this
        // position.
        container.removeView(gallery.itemViews.get(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOf(gallery.videoIds);
    }
}
