/*
 * Handles an ApiCallback login result for AuthFragment. On success it stores username, uid and
 * token, then calls PassportApi.login, and NextStepCallback continues the flow. On error it toasts
 * the message. onFinish closes the loading dialog.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.account.ApiCallback;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.PassportApi;
import com.dratavia.widgets.ToastUtils;

class LoginResultCallback extends ApiCallback {
    final AuthFragment owner;
    final String username;

    LoginResultCallback(AuthFragment owner, final String username) {
        this.owner = owner;
        this.username = username;
    }

    @Override
    public void onFinish() {
        owner.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject jo) {
        PrefsHelper.putString3(owner.activity, "username", username);
        // uid and token are read from the top level of the response, not from a data object.
        PrefsHelper.putString3(owner.activity, "uid", jo.getString("uid"));
        PrefsHelper.putString3(owner.activity, "token", jo.getString("token"));
        PassportApi.login(new NextStepCallback(this));
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }
}
