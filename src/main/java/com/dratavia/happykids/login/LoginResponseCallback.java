/*
 * First step of login. When AccountApi accepts the phone and password, it stores the typed phone
 * as "username" and the returned uid and token. It then starts the second step, PassportApi.login,
 * with LoginResultCallback2 linked back to this object. On error it shows the message and
 * dismisses the dialog; onFinish dismisses it as well.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.account.ApiCallback;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.PassportApi;
import com.dratavia.widgets.ToastUtils;

class LoginResponseCallback extends ApiCallback {
  final AuthFragment fragment;

  LoginResponseCallback(AuthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFinish() {
    fragment.loadingDialog.dismiss();
  }

  @Override
  public void onSuccess(JSONObject responseInfo) {
    PrefsHelper.putString3(fragment.activity, "username", fragment.loginPhoneField.getText().toString());
    PrefsHelper.putString3(fragment.activity, "uid", responseInfo.getString("uid"));
    PrefsHelper.putString3(fragment.activity, "token", responseInfo.getString("token"));

    // The second step reaches the fragment through this callback's fragment field.
    PassportApi.login(new LoginResultCallback2(this));
  }

  @Override
  public void onError(String message) {
    ToastUtils.showToast(message);
    fragment.loadingDialog.dismiss();
  }
}
