/*
 * Handles saving a new nickname from AccountFragment. On success it toasts, stores the trimmed
 * text of the nickname field in preferences and closes the activity. On failure it reports through
 * showMessage rather than showDataMessage. The loading dialog closes either way.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.widgets.ToastUtils;

class NicknameResultCallback implements JsonResponseListener {
    final AccountFragment account;

    NicknameResultCallback(AccountFragment account) {
        this.account = account;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        account.loadingDialog.dismiss();
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            ToastUtils.showToast(R.string.user_modify_nickname_success);
            // Trimming stores input such as " kid " as "kid".
            PrefsHelper.putString3(account.activity, "nickname", account.nicknameEdit.getText().toString().trim());
            account.activity.finish();
        } else {
            ApiUtils.showMessage(result);
        }
    }
}
