/*
 * Supplies one full-screen image view per URI in the activity's aImageUris list. Each view gets a
 * tap listener that closes the viewer and a long-press listener that offers to save the image.
 */
package com.dratavia.happykids;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.widgets.FullPTDraweeView;

class ImagePagerAdapter extends PagerAdapter {
    final FullImageActivity activity;

    ImagePagerAdapter(final FullImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view is inflated without a parent and then added to the container by hand below.
        FullPTDraweeView imageView = (FullPTDraweeView) View.inflate(this.activity, R.layout.fulldrawee_template, null);
        imageView.setImageURI(this.activity.aImageUris.get(position));
        // The page view itself is returned as the page key, which is why isViewFromObject compares
        // by identity and destroyItem removes the object directly.
        container.addView(imageView, 0);
        // The position is captured per page so that the save dialog downloads the right URI.
        imageView.setOnLongClickListener(new ImageLongClickListener(this, position));
        imageView.setOnClickListener(new ImageClickListener(this));
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return this.activity.aImageUris.size();
    }

}
