/*
 * Supplies the guide screen's ViewPager with one full-size ImageView for each drawable id in the
 * activity's guideIds array. Each page is built when it pages in and removed when it pages out.
 */
package com.dratavia.happykids.login;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class GuidePagerAdapter extends PagerAdapter {
    final LoginGuideActivity activity;

    GuidePagerAdapter(LoginGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = new ImageView(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
        // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setImageResource(activity.guideIds[position]);
        container.addView(view);
        // The view itself is the page key, which is why isViewFromObject compares identity.
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView mViewPagerItem = (ImageView) object;
        container.removeView(mViewPagerItem);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return activity.guideIds.length;
    }
}
