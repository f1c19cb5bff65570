/*
 * Handles the password-change result for AccountFragment: after dismissing the loading dialog it
 * toasts success and closes the activity, or on any other status shows the server's data message.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.widgets.ToastUtils;

class PasswordChangeCallback implements JsonResponseListener {
    final AccountFragment account;

    PasswordChangeCallback(AccountFragment account) {
        this.account = account;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        account.loadingDialog.dismiss();
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            ToastUtils.showToast(R.string.user_passwd_modify_success);
            // Nothing is stored locally; only the activity closes.
            account.activity.finish();
        } else {
            ApiUtils.showDataMessage(result);
        }
    }
}
