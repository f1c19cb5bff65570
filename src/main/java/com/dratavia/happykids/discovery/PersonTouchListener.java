/*
 * Opens the author's post list when a touch on the author area starts and is released there. DOWN
 * sets pressed; UP launches PersonalDiscoveryFragment with the author's uid and then clears
 * pressed; CANCEL clears pressed.
 */
package com.dratavia.happykids.discovery;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.dratavia.app.FragmentContainerActivity;

class PersonTouchListener implements View.OnTouchListener {
  final DetailAdapter adapter;
  /**
   * The position is captured at bind time, and the uid is read from the fragment's list on
   * release, so it reflects whatever item is at that index then.
   */
  final int position;
  private boolean pressed;

  PersonTouchListener(DetailAdapter adapter, int position) {
    this.adapter = adapter;
    this.position = position;
    pressed = false;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        pressed = true;
        break;
      case MotionEvent.ACTION_UP:
        if (pressed) {
          Bundle bundle = new Bundle();
          bundle.putString("person", adapter.fragment.discoveries.get(position).getUid());
          FragmentContainerActivity.startFragment(adapter.fragment.getContext(),
              PersonalDiscoveryFragment.class.getName(), bundle);
        }
        // falls through to reset the pressed state
      case MotionEvent.ACTION_CANCEL:
        pressed = false;
        break;
    }
    // Consuming every event keeps the whole gesture with this listener.
    return true;
  }
}
