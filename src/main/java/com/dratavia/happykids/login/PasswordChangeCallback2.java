/*
 * Handles the reply to a password change from mode 4. onFinish dismisses the loading dialog.
 * Success shows a toast and finishes the activity, and an error only shows its message, so the
 * three fields keep their input for another try.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.account.ApiCallback;
import com.dratavia.happykids.R;
import com.dratavia.widgets.ToastUtils;

class PasswordChangeCallback2 extends ApiCallback {
  final AuthFragment fragment;

  PasswordChangeCallback2(AuthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFinish() {
    fragment.loadingDialog.dismiss();
  }

  @Override
  public void onSuccess(JSONObject responseInfo) {
    ToastUtils.showToast(R.string.user_passwd_modify_success);
    fragment.activity.finish();
  }

  @Override
  public void onError(String message) {
    ToastUtils.showToast(message);
  }
}
