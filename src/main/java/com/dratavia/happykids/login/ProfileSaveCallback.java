/*
 * Handles a profile save started from AccountFragment. On success it stores the returned login
 * info through UserUtils, opens MainActivity and finishes the current activity. On failure it
 * shows the message. The loading dialog is dismissed first in both cases.
 */
package com.dratavia.happykids.login;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.dratavia.happykids.MainActivity;
import com.dratavia.happykids.cache.UserUtils;
import com.dratavia.happykids.ptapi.ApiUtils;
import com.dratavia.happykids.ptapi.HttpHelper;
import com.dratavia.happykids.ptapi.JsonResponseListener;

class ProfileSaveCallback implements JsonResponseListener {
    final AccountFragment account;

    ProfileSaveCallback(AccountFragment account) {
        this.account = account;
    }

    @Override
    public void onJsonResult(boolean intermediate, int statusCode, JSONObject result) {
        account.loadingDialog.dismiss();
        if (statusCode == HttpHelper.STATUS_CODE_OK) {
            UserUtils.saveLoginInfo(account.activity, result);
            Intent intent = new Intent(account.activity, MainActivity.class);
            // No CLEAR_TOP flag is set here, unlike in MainEntryCallback, so the intent launches
            // with default behaviour.
            account.activity.startActivity(intent);
            account.activity.finish();
        } else {
            ApiUtils.showMessage(result);
        }
    }
}
