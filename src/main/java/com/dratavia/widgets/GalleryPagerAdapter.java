/*
 * Serves one image page per path in the gallery activity's path list, each a PTDraweeView loading
 * that file and returned as its own page key.
 */
package com.dratavia.widgets;

import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.io.File;

class GalleryPagerAdapter extends PagerAdapter {
    final GalleryActivity activity;

    GalleryPagerAdapter(GalleryActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.mPathList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        PTDraweeView imageView = new PTDraweeView(activity);
        imageView.setImageURI(Uri.fromFile(new File(activity.mPathList.get(i))));
        viewGroup.addView(imageView);
        imageView.setTag(activity.mPathList.get(i));
        // Runs on every page creation, including neighbours the pager builds ahead, so the title
        // is refreshed even before a page is selected.
        activity.updateTitle();
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object o) {
        viewGroup.removeView((View) o);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so after a path is removed notifyDataSetChanged destroys
        // and recreates all pages instead of leaving old images at shifted positions.
        return POSITION_NONE;
    }

}
