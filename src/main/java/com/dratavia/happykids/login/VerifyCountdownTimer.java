/*
 * Countdown for the resend button: each tick shows the fixed prefix with the whole seconds left,
 * and onFinish restores btn_verify, enables the button and clears account.codeTimer.
 */
package com.dratavia.happykids.login;

import android.os.CountDownTimer;

import com.dratavia.happykids.R;

class VerifyCountdownTimer extends CountDownTimer {
    final AccountFragment account;

    VerifyCountdownTimer(AccountFragment account, final long millisInFuture, final long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.account = account;
    }

    @Override 
    public void onFinish() {
        account.verifyButton.setText(R.string.btn_verify);
        account.verifyButton.setEnabled(true);
        account.codeTimer = null;
    }

    @Override 
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59400 ms left shows as 59.
        account.verifyButton.setText("重新发送(" + millisUntilFinished / 1000 + ")");
    }
}
