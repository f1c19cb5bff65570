/*
 * Receives the result of a username and password login started from AuthFragment. On success it
 * saves the username, opens MainActivity with the password as an intent extra and finishes the
 * login activity. On error it toasts the message. onFinish closes the owner's loading dialog.
 */
package com.dratavia.happykids.login;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.account.ApiCallback;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.widgets.ToastUtils;

class LoginCallback extends ApiCallback {
    final AuthFragment owner;
    final String username;
    final String password;

    LoginCallback(AuthFragment owner, final String username, final String password) {
        this.owner = owner;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onFinish() {
        owner.loadingDialog.dismiss();
    }

    @Override
    public void onSuccess(JSONObject jo) {
        PrefsHelper.putString3(owner.activity, "username", username);
        Intent intent = new Intent(owner.activity, MainActivity.class);
        intent.putExtra("password", password);
        owner.activity.startActivity(intent);
        // Finishing removes the login screen, so Back from MainActivity does not return to it.
        owner.activity.finish();
    }

    @Override
    public void onError(String error) {
        ToastUtils.showToast(error);
    }
}
