/*
 * Handles the reply to a verify-code request. onFinish dismisses the loading dialog. A reply
 * counts as sent only when its error_code string is exactly "0"; a missing error_code shows the
 * failure toast. The countdown started before the request keeps running either way.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.account.ApiCallback;
import com.dratavia.widgets.ToastUtils;

class VerifyCodeCallback2 extends ApiCallback {
  final AuthFragment fragment;

  VerifyCodeCallback2(AuthFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onFinish() {
    fragment.loadingDialog.dismiss();
  }

  @Override
  public void onSuccess(JSONObject obj) {
    if ("0".equals(obj.getString("error_code"))) {
      ToastUtils.showToast("验证码发送成功");
    } else {
      ToastUtils.showToast("验证码发送失败");
    }
  }

  @Override
  public void onError(String message) {
    ToastUtils.showToast(message);
  }
}
