/*
 * Closes the full-screen image viewer with a fade when the user taps an image.
 */
package com.dratavia.happykids;

import android.view.View;

class ImageClickListener implements View.OnClickListener {
    final ImagePagerAdapter adapter;

    ImageClickListener(final ImagePagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View paramView) {
        adapter.activity.finish();
        // Must follow finish so the fade replaces the default exit animation.
        adapter.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
