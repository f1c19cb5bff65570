/*
 * Updates AuthFragment's signature counter after every edit to show how many of 100 characters
 * remain.
 */
package com.dratavia.happykids.login;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the signature counter at the characters left out of 100.
 */
class DescTextWatcher implements TextWatcher {
  final AuthFragment fragment;

  DescTextWatcher(AuthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Typing 37 characters shows 63, and text longer than 100 characters shows a negative count.
    fragment.descCounter.setText(String.valueOf(100 - s.length()));
  }
}
