/*
 * On click, posts EventMessage(3) on the default EventBus and records a statistics action.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.c.EventMessage;
import com.dratavia.happykids.stats.StatsRecorder;

/**
 * 点击后通过事件总线发送消息并上报统计
 */
class PostEventClickListener implements View.OnClickListener {
    final HomeFragment host;

    PostEventClickListener(HomeFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        de.greenrobot.event.EventBus.getDefault().post(new EventMessage(3));
        StatsRecorder.recordAction(1201);
    }
}
