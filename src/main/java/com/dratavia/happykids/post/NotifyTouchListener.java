/*
 * Opens the people-to-notify picker on a touch-down on the grid; returning true consumes every
 * touch event, so the grid's own touch handling is skipped.
 */
package com.dratavia.happykids.post;

import android.view.MotionEvent;
import android.view.View;

class NotifyTouchListener implements View.OnTouchListener {

    final PostDiscoveryFragment fragment;

    NotifyTouchListener(PostDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            fragment.openNotifyActivity();
        }
        return true;
    }

}
