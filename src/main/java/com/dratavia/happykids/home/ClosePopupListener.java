/*
 * Records stat action 1201 and then dismisses the fragment's popup through hidePopup when the
 * close icon is tapped.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.happykids.stats.StatsRecorder;

class ClosePopupListener implements View.OnClickListener {
    final HomeFragment fragment;

    ClosePopupListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StatsRecorder.recordAction(1201);
        fragment.hidePopup();
    }
}
