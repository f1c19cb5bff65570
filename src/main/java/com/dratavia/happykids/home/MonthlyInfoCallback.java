/*
 * Applies a monthly baby-info result to HomeFragment: it fills the baby info, enables the user
 * icon, caches the data and saves birthday months.
 */
package com.dratavia.happykids.home;

import com.dratavia.happykids.pojo.BabyMonthlyInfo;
import com.dratavia.happykids.ptapi.MonthlyInfoListener;

class MonthlyInfoCallback implements MonthlyInfoListener {
  final HomeFragment owner;
  final boolean refresh;

  MonthlyInfoCallback(HomeFragment owner, boolean refresh) {
    this.owner = owner;
    this.refresh = refresh;
  }

  @Override
  public void onMonthlyInfo(boolean succeed, BabyMonthlyInfo babyMonthlyInfo) {
    if (owner.isAdded() && succeed && babyMonthlyInfo != null) {
      owner.fillBabyInfo(babyMonthlyInfo);
      owner.userIcon.setEnabled(true);
      owner.cacheBabyInfo(babyMonthlyInfo);
      // Only a callback built with refresh true shows the popup. Failed, null or detached results
      // change nothing.
      if (refresh) {
        owner.showPopup();
      }
      owner.saveBirthdayMonths();
    }
  }
}
