/*
 * Handles the verification-code check for AccountFragment. On success it sends the phone and typed
 * password either to reset the password (MODE_FORGET, answered by MainEntryCallback) or to
 * register (any other mode, answered by SignInResultCallback). On failure it shows the server
 * message.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.happykids.ptapi.PassportApi;

class CodeVerifyCallback implements JsonResponseListener {
    final AccountFragment account;

    CodeVerifyCallback(AccountFragment account) {
        this.account = account;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        // The dialog closes before the chained request starts; MainEntryCallback and the failure
        // path of SignInResultCallback dismiss it again.
        account.loadingDialog.dismiss();
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            if (account.mode == AccountFragment.MODE_FORGET) {
                PassportApi.nosdkResetPassword(account.phone, account.passwordInput.getText().toString(),
                        new MainEntryCallback(this));
            } else {
                PassportApi.nosdkRegister(account.phone, account.passwordInput.getText().toString(), new SignInResultCallback(this));
            }
        } else {
            ApiUtils.showDataMessage(result);
        }
    }
}
