/*
 * Handles the send-code response for AccountFragment. Success clears userExists and, unless
 * AppConfig.debug is set, toasts a fixed message; in debug it shows the response data instead.
 * Failure shows the message, stops any running countdown and resets the verify button, so the user
 * can request again.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.ptapi.AppConfig;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.widgets.ToastUtils;

class VerifyCodeCallback implements JsonResponseListener {
    final AccountFragment account;

    VerifyCodeCallback(AccountFragment account) {
        this.account = account;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        account.loadingDialog.dismiss();
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            account.userExists = false;
            if (!AppConfig.debug) {
                ToastUtils.showToast(R.string.user_vcode_sent);
            } else {
                ApiUtils.showDataMessage(result);
            }
        } else {
            // userExists becomes true only for status 10004; other failures leave its earlier
            // value.
            if (statusCode == 10004) {
                account.userExists = true;
            }
            ApiUtils.showDataMessage(result);
            // codeTimer is null once the view is gone. After cancel it is nulled, as
            // VerifyCountdownTimer.onFinish also does.
            if (account.codeTimer != null)
                account.codeTimer.cancel();
            account.codeTimer = null;
            // The text resets to login_sening_vcode, not to btn_verify, which
            // VerifyCountdownTimer.onFinish uses.
            account.verifyButton.setText(R.string.login_sening_vcode);
            account.verifyButton.setEnabled(true);
        }
    }
}
