/*
 * On click, posts EventMessage(3) on the default EventBus for its subscribers and then records a
 * statistics action. It changes no view itself.
 */
package com.dratavia.happykids.home;

import android.view.View;

import com.dratavia.c.EventMessage;
import com.dratavia.happykids.statistics.StatisticReporter;

class StatsClickListener implements View.OnClickListener {
  final HomeFragment owner;

  StatsClickListener(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {

    de.greenrobot.event.EventBus.getDefault().post(new EventMessage(3));
    StatisticReporter.reportAction(1201);

  }
}
