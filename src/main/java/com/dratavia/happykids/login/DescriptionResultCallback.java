/*
 * Handles the result of saving the user's description. On success it shows a toast, stores the
 * description field's text under the note preference key and closes the activity. On failure it
 * shows the server's data message. The loading dialog closes either way.
 */
package com.dratavia.happykids.login;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.R;
import com.dratavia.happykids.cache.PrefsHelper;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;
import com.dratavia.widgets.ToastUtils;

class DescriptionResultCallback implements JsonResponseListener {
    final AccountFragment account;

    DescriptionResultCallback(AccountFragment account) {
        this.account = account;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        account.loadingDialog.dismiss();
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            ToastUtils.showToast(R.string.user_modify_desc_success);
            // The text is stored untrimmed, unlike the nickname callbacks.
            PrefsHelper.putString3(account.activity, "note", account.descInput.getText().toString());
            account.activity.finish();
        } else {
            ApiUtils.showDataMessage(result);
        }
    }
}
