/*
 * Ends the like button's click once the like call reports back, through the fragment's
 * buttonClickListener; the amount is ignored.
 */
package com.dratavia.happykids.discovery;

import android.view.View;

import com.dratavia.happykids.ptapi.LikeCallback;

class LikeButtonCallback implements LikeCallback {

    private final ButtonClickListener listener;
    private final View view;

    LikeButtonCallback(final ButtonClickListener buttonClickListener, final View v) {
        this.listener = buttonClickListener;
        this.view = v;
    }

    @Override
    public void onLike(int amount) {
        listener.fragment.buttonClickListener.finishClick(view);
    }
}
