/*
 * Handles the response to an account request made from AccountFragment. On success it stores
 * username, uid and token in preferences and then chains a PassportApi.login call, whose result
 * PushLoginCallback handles. On failure it closes the loading dialog and shows the server message.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.PassportApi;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.JsonResponseListener;

class AccountUpdateCallback implements JsonResponseListener {
    final AccountFragment account;

    AccountUpdateCallback(AccountFragment account) {
        this.account = account;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            // The username is read from the login phone field as it is now, not taken from the
            // response.
            PrefsHelper.putString3(account.activity, "username", account.loginPhoneInput.getText().toString());
            PrefsHelper.putString3(account.activity, "uid", result.getJSONObject("data").getString("uid"));
            PrefsHelper.putString3(account.activity, "token", result.getJSONObject("data").getString("token"));
            // The loading dialog stays open here; PushLoginCallback dismisses it when the login
            // answers.
            PassportApi.login(new PushLoginCallback(this));
        } else {
            account.loadingDialog.dismiss();
            ApiUtils.showDataMessage(result);
        }
    }
}
