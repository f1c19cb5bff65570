/*
 * Checks a phone before a forgotten-password code is sent. Success shows a fixed toast, resets the
 * verify button's text and makes the button clickable again. An error instead sends a verification
 * code with the forget purpose.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.account.ApiCallback;
import com.dratavia.widgets.ToastUtils;

class PhoneCheckCallback extends ApiCallback {
    final String phone;
    final AuthFragment owner;

    PhoneCheckCallback(AuthFragment owner, String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onSuccess(JSONObject jo) {
        ToastUtils.showToast("手机号码未注册");
        owner.verifyButton.setText("获取验证码");
        owner.verifyButton.setClickable(true);
    }

    @Override
    public void onError(String error) {
        owner.sendVerifyCode(phone, "forget");
    }
}
