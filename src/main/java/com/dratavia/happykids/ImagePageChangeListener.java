package com.dratavia.happykids;

import android.support.v4.view.cu;

class ImagePageChangeListener implements cu {
    final FullImageActivity activity;

    ImagePageChangeListener(final FullImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(int state) {
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void a(int position) {
        // Positions start at 0, so position 0 of 5 images shows "1/5".
        this.activity.page_no.setText(String.format("%d/%d", position + 1, this.activity.aImageUris.size()));
    }
}
