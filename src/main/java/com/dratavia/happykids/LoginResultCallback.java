/*
 * Handles the result of the first login request. On success it stores the uid and token and starts
 * PassportApi.login, whose reply goes to PostLoginCallback. An error shows a toast and logs the
 * user out. The loading dialog is dismissed in onFinish.
 */
package com.dratavia.happykids;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.PassportApi;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.account.ApiCallback;
import com.dratavia.widgets.LoadingDialog;
import com.dratavia.widgets.ToastUtils;

class LoginResultCallback extends ApiCallback {
    final MainActivity activity;
    final LoadingDialog dialog;

    LoginResultCallback(final MainActivity activity2, final LoadingDialog dialog2) {
        this.activity = activity2;
        this.dialog = dialog2;
    }

    @Override
    public void onFinish() {
        this.dialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject jsonObject) {
        // uid and token are saved before the second login call, which may need them.
        PrefsHelper.putString3(this.activity, "uid", jsonObject.getString("uid"));
        PrefsHelper.putString3(this.activity, "token", jsonObject.getString("token"));
        PassportApi.login(new PostLoginCallback(this));
    }

    @Override
    public void onError(String msg) {
        ToastUtils.showToast(msg);
        // Logging out after an error clears any partial login state.
        UserUtils.logout(this.activity);
    }
}
