/*
 * Click handler whose only action is to hide HomeFragment's popup.
 */
package com.dratavia.happykids.home;

import android.view.View;

class RetryClickListener implements android.view.View.OnClickListener {
  final HomeFragment owner;

  RetryClickListener(HomeFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(View v) {
    owner.hidePopup();
  }
}
