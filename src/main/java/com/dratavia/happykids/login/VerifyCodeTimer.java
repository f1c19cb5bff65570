package com.dratavia.happykids.login;

import android.os.CountDownTimer;

import com.dratavia.happykids.R;

/**
 * Countdown that shows the seconds left on the verify button and then hands the button back.
 * onFinish restores the label, enables the button and clears the fragment's timer field, which
 * lets onTextChanged manage the button again.
 */
class VerifyCodeTimer extends CountDownTimer {
  final AuthFragment fragment;

  VerifyCodeTimer(AuthFragment fragment, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.fragment = fragment;
  }

  @Override
  public void onFinish() {
    fragment.verifyButton.setText(R.string.btn_verify);
    fragment.verifyButton.setEnabled(true);
    fragment.countDownTimer = null;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    // Integer division; for example, 45500 ms left shows 45.
    fragment.verifyButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
  }
}
