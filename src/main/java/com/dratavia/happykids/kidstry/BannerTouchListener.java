/*
 * Touch listener set on the banner's surrounding layout. It forwards every touch event to the
 * banner ViewPager and returns the pager's result, so swipes outside the pager still move it.
 */
package com.dratavia.happykids.kidstry;

import android.view.MotionEvent;
import android.view.View;

/**
 * banner 手势
 */
class BannerTouchListener implements View.OnTouchListener {

    final BannerLoadCallback callback;

    BannerTouchListener(BannerLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Reaches the pager through the callback's fragment reference.
        return this.callback.fragment.bannerPager.dispatchTouchEvent(event);
    }
}
