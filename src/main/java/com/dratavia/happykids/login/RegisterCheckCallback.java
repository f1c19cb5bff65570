/*
 * Checks a phone before registration. Success asks the owner to send a verification code with the
 * register purpose, and an error toasts the message. onFinish does nothing, so no dialog is closed
 * here.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.account.ApiCallback;
import com.dratavia.widgets.ToastUtils;

class RegisterCheckCallback extends ApiCallback {
    final String phone;
    final AuthFragment owner;

    RegisterCheckCallback(AuthFragment owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(JSONObject jo) {
        owner.sendVerifyCode(phone, "register");
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }
}
