package com.dratavia.happykids;

import android.net.Uri;
import android.support.v4.view.bg;
import android.view.View;
import android.view.ViewGroup;

import com.dratavia.widgets.FullPTDraweeView;

class ImagePagerAdapter extends bg {
    final FullImageActivity activity;

    ImagePagerAdapter(final FullImageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public Object a(ViewGroup container, int position) {
        // One page per uri, in list order.
        FullPTDraweeView imageView = (FullPTDraweeView) View.inflate(this.activity, R.layout.fulldrawee_template, null);
        imageView.setImageURI((Uri) this.activity.aImageUris.get(position));
        container.addView(imageView, 0);
        // The listener keeps this page's position so a long press saves the matching uri.
        imageView.setOnLongClickListener(new ImageLongClickListener(this, position));
        imageView.setOnClickListener(new ImageClickListener(this));
        return imageView;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean a(View view, Object object) {
        // Pages are the views themselves, so identity is the match.
        return view == object;
    }

    @Override
    public int b() {
        return this.activity.aImageUris.size();
    }

}
