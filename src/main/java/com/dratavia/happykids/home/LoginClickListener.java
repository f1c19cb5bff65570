/*
 * Posts EventMessage(3) on the default EventBus and records stat action 1201 when a logged-out
 * user taps the avatar.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.c.EventMessage;
import com.dratavia.happykids.stats.StatsRecorder;

class LoginClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    LoginClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        de.greenrobot.event.EventBus.getDefault().post(new EventMessage(3));
        StatsRecorder.recordAction(1201);
    }
}
