package com.dratavia.happykids.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * Editor listener on the signature field. It reports the event as handled only when actionId is
 * IME_NULL, which is also the id for a hardware Enter key. Every other action returns false and
 * gets the default handling.
 */
class ImeDoneListener implements TextView.OnEditorActionListener {
  final AuthFragment fragment;

  ImeDoneListener(AuthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    return actionId == EditorInfo.IME_NULL;
  }
}
