package com.dratavia.account;

/**
 * Older form of ApiCallback whose error method is named onCheckErrorMsg; it gets the same message
 * that onError gets.
 */
public abstract class AccountCallback extends ApiCallback {

    public abstract void onCheckErrorMsg(String error_msg);

    @Override
    public void onError(String msg) {
        onCheckErrorMsg(msg);
    }
}
