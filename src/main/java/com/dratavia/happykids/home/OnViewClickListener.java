package com.dratavia.happykids.home;

import android.view.View;

/**
 * Receives a tap on one of several views; the receiver tells them apart by view id.
 */
interface OnViewClickListener {
  void onViewClick(View v);
}
